package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.UserInfo;

/**
 * 收件人列表信息查询
 * 
 * @Title: MailUsersPageResponse.java 
 * @Description: 收件人列表信息查询Response
 */
public class MailUsersPageResponse extends HyyResponse<UserInfo> {

	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
