/*
 * Describes a call to hyy.agendas.get, which needs only a conference ID. check passes conferenceId
 * to RequestCheckUtils, which declares ApiRuleException for a missing ID. getTextParams sends that
 * single value under the key conferenceId in a HyyHashMap.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.AgendasGetResponse;

import java.util.Map;

/**
 * 获取会议所有的日程的日期
 * 
 * @param conferenceId
 */
public class AgendasGetRequest implements HyyRequest<AgendasGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId; // 会议ID

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");

	}

	@Override
	public String getApiMethodName() {
		return "hyy.agendas.get";
	}

	@Override
	public Class<AgendasGetResponse> getResponseClass() {
		return AgendasGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		return txtParams;
	}

	/**
	 * No timestamp is held: null is returned and setTimestamp does nothing, so a value set on this
	 * request is lost.
	 */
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

}
