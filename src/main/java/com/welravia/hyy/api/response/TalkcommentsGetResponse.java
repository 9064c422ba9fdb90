/*
 * Reply carrying a list of Talkcomment items. The field is bound to the singular name
 * "talkcomment" through @ApiField and to the list name "talkcomments" through @ApiListField.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkcomment;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 回帖获取
 * 
 * @Title: TalkcommentsGetResponse.java
 * @Description: 回帖获取Response
 */
public class TalkcommentsGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 回帖信息
	 */
	@ApiField("talkcomment")
	@ApiListField("talkcomments")
	private List<Talkcomment> talkcomments;

	/**
	 * Returns the stored list reference unchanged, or null when no list has been set.
	 */
	public List<Talkcomment> getTalkcomments() {
		return talkcomments;
	}

	public void setTalkcomments(List<Talkcomment> talkcomments) {
		this.talkcomments = talkcomments;
	}

}
