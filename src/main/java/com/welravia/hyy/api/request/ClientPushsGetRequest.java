/*
 * Describes a call to hyy.clientpushs.get for one user within one conference, optionally narrowed
 * by type. check requires userId and conferenceId through RequestCheckUtils. getTextParams sends
 * all three fields in a HyyHashMap, so type is handed to the map whether or not it was set.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ClientPushsGetResponse;

import java.util.Map;

/**
 * 获取所有提醒信息
 * 
 * @param conferenceId
 * @param userId
 * @param type
 */
public class ClientPushsGetRequest implements HyyRequest<ClientPushsGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId; // 会议ID
	private Long userId; // 用户ID
	private Long type; // 提醒类型

	/**
	 * type is left out of the check, so a request with only userId and conferenceId set passes.
	 */
	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(userId, "userId");
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");

	}

	@Override
	public String getApiMethodName() {
		return "hyy.clientpushs.get";
	}

	@Override
	public Class<ClientPushsGetResponse> getResponseClass() {
		return ClientPushsGetResponse.class;
	}

	/**
	 * Each field is put under its own name; what the map does with a null type is up to
	 * HyyHashMap.
	 */
	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("type", type);
		txtParams.put("userId", userId);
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

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

}
