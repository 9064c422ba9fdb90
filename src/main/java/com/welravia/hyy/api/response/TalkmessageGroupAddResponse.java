package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 聊天群组添加
 * 
 * @Title: TalkmessageGroupAddResponse.java
 * @Description: 聊天群组添加Response
 */
public class TalkmessageGroupAddResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
