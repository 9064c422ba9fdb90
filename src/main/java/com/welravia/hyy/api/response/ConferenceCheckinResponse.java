package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * @Title: ConferenceCheckinResponse.java 
 * @Description: 嘉宾签到response
 */
public class ConferenceCheckinResponse extends HyyResponse {
	
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;


	

}
