/*
 * Describes a call to the remote method hyy.agendaInfos.get for one conference on one agenda date.
 * The caller fills conferenceId and agendDate through the setters. check hands each value to
 * RequestCheckUtils, which declares ApiRuleException for an empty value. getTextParams puts both
 * values into a HyyHashMap under keys spelled exactly like the fields.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.AgendaInfosGetResponse;

import java.util.Map;

/**
 * 会议日程信息接口
 * 
 * @param conferenceId
 * @param agendDate
 */
public class AgendaInfosGetRequest implements HyyRequest<AgendaInfosGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId; // 会议ID
	private String agendDate; // 日程日期

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(agendDate, "agendDate");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.agendaInfos.get";
	}

	@Override
	public Class<AgendaInfosGetResponse> getResponseClass() {
		return AgendaInfosGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("agendDate", agendDate);
		return txtParams;
	}

	/**
	 * This request keeps no timestamp: the getter always returns null and the setter below ignores
	 * its argument.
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

	public String getAgendDate() {
		return agendDate;
	}

	public void setAgendDate(String agendDate) {
		this.agendDate = agendDate;
	}
}
