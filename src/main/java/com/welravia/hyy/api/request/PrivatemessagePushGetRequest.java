/*
 * Describes a call to hyy.privatemessage.push sent with a conferenceId and a userId. check()
 * requires both, and getTextParams() copies them into the text parameters under their field names.
 * The reply type is PrivatemessagePushGetResponse, and no timestamp is held.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.PrivatemessagePushGetResponse;

import java.util.Map;

public class PrivatemessagePushGetRequest implements HyyRequest<PrivatemessagePushGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long conferenceId;
	private Long userId;

	@Override
	public void check() throws ApiRuleException {
		// conferenceId is checked before userId, each labelled with the key it is sent under.
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(userId, "userId");

	}

	@Override
	public String getApiMethodName() {
		// The name ends in push although the class name ends in Get, so search for this string
		// rather than the class name when tracing the call.
		return "hyy.privatemessage.push";
	}

	@Override
	public Class<PrivatemessagePushGetResponse> getResponseClass() {
		return PrivatemessagePushGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", this.conferenceId);
		txtParams.put("userId", this.userId);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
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
