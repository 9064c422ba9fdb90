package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 会议查找
 * 
 * @Title: ConferencesSearchGetResponse.java
 * @Description: 会议查找Response
 */
public class ConferencesSearchGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
