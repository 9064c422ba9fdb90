/*
 * Carries the address-book reply: a list of UserInfo entries, annotated with a list key and an
 * item key for the response mapping to fill.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.UserInfo;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 通讯录获取
 * 
 * @Title: UserInfosGetResponse.java
 * @Description: 通讯录获取Response
 */
public class UserInfosGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户信息
	 */
	@ApiField("userInfo")
	@ApiListField("userInfos")
	private List<UserInfo> userInfos;

	/**
	 * Returns the mapped list as is; with no setter, only the mapping fills it.
	 */
	public List<UserInfo> getUserInfos() {
		return userInfos;
	}

}
