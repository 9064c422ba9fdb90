package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 申请加入会议
 * 
 * @Title: UserInfoAddResponse.java
 * @Description: 申请加入会议Response
 */
public class UserInfoAddResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
