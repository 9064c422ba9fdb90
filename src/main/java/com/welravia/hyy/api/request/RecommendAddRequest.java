/*
 * Carries a conference id, a user id and text content to hyy.recommend.add, and check() requires
 * all three. The Java field names differ from the wire keys: getTextParams() renames conferenceId
 * to tdConferenceId and loginUserId to tdUserId, while content keeps its name.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.RecommendAddResponse;

import java.util.Map;

public class RecommendAddRequest implements HyyRequest<RecommendAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
	/**
	 * Sent as tdConferenceId, though check() labels it conferenceId.
	 */
	private Long conferenceId;
	private String content;
	private Long loginUserId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(content, "content");
		RequestCheckUtils.checkNotEmpty(loginUserId, "loginUserId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.recommend.add";
	}

	@Override
	public Class<RecommendAddResponse> getResponseClass() {
		return RecommendAddResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap textParams = new HyyHashMap();
		// The keys here, not the field names, are what the method receives, so renaming a field
		// does not change the request but changing a key string does.
		textParams.put("tdConferenceId", this.conferenceId);
		textParams.put("tdUserId", this.loginUserId);
		textParams.put("content", this.content);
		return textParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

}
