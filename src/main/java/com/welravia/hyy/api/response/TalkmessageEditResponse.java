package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 聊天记录编辑
 * 
 * @Title: TalkmessageEditResponse.java
 * @Description: 聊天记录编辑Response
 */
public class TalkmessageEditResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
