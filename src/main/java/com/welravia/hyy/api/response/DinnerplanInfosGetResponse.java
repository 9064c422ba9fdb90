/*
 * Reply carrying a list of Dinnerplan entries under the list name "dinnerplans".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Dinnerplan;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 餐区分配信息
 * @Title: DinnerplanInfosGetResponse.java 
 * @Description: 餐区分配信息Response
 */
public class DinnerplanInfosGetResponse extends HyyResponse {
	/**
	 * ID 
	 */
	private static final long serialVersionUID = 1L;
	
	@ApiField("dinnerplan")
    @ApiListField("dinnerplans")
	private List<Dinnerplan> dinnerplans ;

	public List<Dinnerplan> getDinnerplans() {
		return dinnerplans;
	}

	public void setDinnerplans(List<Dinnerplan> dinnerplans) {
		this.dinnerplans = dinnerplans;
	}

	

}
