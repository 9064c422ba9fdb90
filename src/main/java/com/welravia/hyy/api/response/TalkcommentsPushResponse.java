/*
 * Reply carrying a single Talkcomment, bound by @ApiField to the entry named "talkcomment". Unlike
 * TalkcommentsGetResponse, it holds one object rather than a list, and it is null until set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkcomment;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 回帖信息获取
 * 
 * @Title: TalkcommentsPushResponse.java
 * @Description: 回帖信息获取Response
 */
public class TalkcommentsPushResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 回帖信息
	 */
	@ApiField("talkcomment")
	private Talkcomment talkcomment;

	public Talkcomment getTalkcomment() {
		return talkcomment;
	}

	public void setTalkcomment(Talkcomment talkcomment) {
		this.talkcomment = talkcomment;
	}

}
