package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 会议详情获取
 * 
 * @Title: ConferenceInfoGetResponse.java
 * @Description: 会议详情获取Response
 */
public class ConferenceInfoGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
