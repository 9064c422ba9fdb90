package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkcomment;

/**
 * 回复列表
 * 
 * @Title: TalkcommentPageGetResponse.java
 * @Description: 回复列表获取Response
 */
public class TalkcommentPageGetResponse extends HyyResponse<Talkcomment> {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
