package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.TalkmessageGroup;

/**
 * 短评分组分页查询
 * 
 * @Title: TmGroupPageGetResponse.java
 * @Description: 短评分组分页查询Response
 */
public class TmGroupPageGetResponse extends HyyResponse<TalkmessageGroup> {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
