package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 会议风格获取
 * 
 * @Title: StylesGetResponse.java
 * @Description: 会议风格获取Response
 */
public class StylesGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
