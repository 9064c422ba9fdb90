package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 用户签到码验证
 * 
 * @Title: UserCheckResponse.java
 * @Description: 用户签到码验证Response
 */
public class UserCheckResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
