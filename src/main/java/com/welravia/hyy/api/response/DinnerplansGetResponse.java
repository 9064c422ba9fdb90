/*
 * Reply with the same shape as DinnerplanInfosGetResponse: one list of Dinnerplan, exposed through
 * a getter and setter.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Dinnerplan;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 餐区分配查询
 * 
 * @Title: DinnerplansGetResponse.java 
 * @Description: 餐区分配查询Response
 */
public class DinnerplansGetResponse extends HyyResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("dinnerplan")
	@ApiListField("dinnerplans")
	private List<Dinnerplan> dinnerplans;

	public List<Dinnerplan> getDinnerplans() {
		return dinnerplans;
	}

	public void setDinnerplans(List<Dinnerplan> dinnerplans) {
		this.dinnerplans = dinnerplans;
	}

}
