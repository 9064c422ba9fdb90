package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 删除聊天记录
 * 
 * @Title: TalkmessageRemoveResponse.java
 * @Description: 删除聊天记录Response
 */
public class TalkmessageRemoveResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
