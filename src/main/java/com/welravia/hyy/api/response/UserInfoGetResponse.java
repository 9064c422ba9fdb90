package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 用户信息获取
 * 
 * @Title: UserInfoGetResponse.java
 * @Description: 用户信息获取Response
 */
public class UserInfoGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
