package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.UserInfo;
import com.welravia.hyy.api.internal.mapping.ApiField;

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

	/**
	 * 用户信息
	 */
	@ApiField("userInfo")
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

}
