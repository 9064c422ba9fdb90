/*
 * Describes a call to hyy.talkcomment.push carrying a required conferenceId and userId under keys
 * equal to their field names. Its reply type is TalkcommentsPushResponse, which uses the plural
 * Talkcomments unlike the class name, so look for that name when following the reply.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkcommentsPushResponse;

import java.util.Map;

public class TalkcommentPushRequest implements HyyRequest<TalkcommentsPushResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long conferenceId;
	private Long userId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(userId, "userId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.talkcomment.push";
	}

	@Override
	public Class<TalkcommentsPushResponse> getResponseClass() {
		return TalkcommentsPushResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Unlike TalkcommentAddRequest, this request sends plain conferenceId and userId keys
		// without the td prefix.
		HyyHashMap textParams = new HyyHashMap();
		textParams.put("conferenceId", this.conferenceId);
		textParams.put("userId", this.userId);
		return textParams;
	}

	@Override
	public Long getTimestamp() {
		// Always null, because setTimestamp discards its argument.
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public Long getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
