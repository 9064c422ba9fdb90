package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkmessage;

/**
 * 短评分页查询
 * 
 * @Title: TmGroupTalkmessagesGetResponse.java
 * @Description: 短评分页查询Response
 */
public class TmGroupTalkmessagesGetResponse extends HyyResponse<Talkmessage> {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
