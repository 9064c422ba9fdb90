/*
 * Wraps a call to hyy.privatemessages.receive.get with two required inputs, conferenceId and
 * userId. check() requires both, getTextParams() sends them under their field names, and the reply
 * is bound to PrivatemessagesReceiveGetResponse. It holds no timestamp.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.PrivatemessagesReceiveGetResponse;

import java.util.Map;

public class PrivatemessagesReceiveGetRequest implements HyyRequest<PrivatemessagesReceiveGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long conferenceId;
	private Long userId;

	@Override
	public void check() throws ApiRuleException {
		// Both ids are required, and conferenceId is checked first.
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(userId, "userId");

	}

	@Override
	public String getApiMethodName() {
		// Apart from this string and the response type, the class matches
		// PrivatemessagesSendGetRequest field for field, so the two differ only in which method
		// and reply they name.
		return "hyy.privatemessages.receive.get";
	}

	@Override
	public Class<PrivatemessagesReceiveGetResponse> getResponseClass() {
		return PrivatemessagesReceiveGetResponse.class;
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
