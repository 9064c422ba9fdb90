package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 获取密码
 * 
 * @Title: UserPwdGetResponse.java
 * @Description: 获取密码Response
 */
public class UserPwdGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
