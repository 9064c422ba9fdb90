/*
 * Describes a call to hyy.conference.files.get for one user in one conference. check asks
 * RequestCheckUtils about an empty userId first, then about an empty conferenceId. getTextParams
 * then sends both IDs in a HyyHashMap.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferenceFilesGetResponse;

import java.util.Map;

/**
 * 下载会议资料
 * 
 * @param userId
 * @param conferenceId
 */
public class ConferenceFilesGetRequest implements HyyRequest<ConferenceFilesGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;

	private Long userId; // 用户ID
	private Long conferenceId; // 会议ID

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(userId, "userId");
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conference.files.get";
	}

	@Override
	public Class<ConferenceFilesGetResponse> getResponseClass() {
		return ConferenceFilesGetResponse.class;
	}

	/**
	 * HyyHashMap's put accepts the Long values here, even though this method returns a Map<String,
	 * String>.
	 */
	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("userId", userId);
		return txtParams;
	}

	/**
	 * No timestamp is kept: null is returned and the setter ignores its argument.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

}
