/*
 * Carries the login reply as two separate objects: the logged-in user's UserInfo and the
 * Conference entered, each filled by the mapping under its own key.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Conference;
import com.welravia.hyy.api.domain.UserInfo;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 用户登录
 * 
 * @Title: UserInfoLoginGetResponse.java
 * @Description: 用户登录Response
 */
public class UserInfoLoginGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 登录用户信息
	 */
	@ApiField("userInfo")
	private UserInfo userInfo;

	/**
	 * 会议信息
	 */
	@ApiField("conference")
	private Conference conference;

	/**
	 * Returns the mapped user; neither field has a setter.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Returns the conference mapped from the reply's "conference" key.
	 */
	public Conference getConference() {
		return conference;
	}

}
