package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 回帖删除
 * 
 * @Title: TalkcommentRemoveResponse.java
 * @Description: 回帖删除Response
 */
public class TalkcommentRemoveResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
