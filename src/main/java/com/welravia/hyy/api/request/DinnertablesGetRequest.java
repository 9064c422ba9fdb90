/*
 * Describes a call to hyy.dinnertables.get listing tables for one meal plan within a conference.
 * check requires both conferenceId and dinnerplanId through RequestCheckUtils. getTextParams sends
 * both Longs in a HyyHashMap keyed by the field names.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.DinnertablesGetResponse;

import java.util.Map;

/**
 * 餐桌列表
 * 
 * @param conferenceId
 * @param dinnerplanId
 */
public class DinnertablesGetRequest implements HyyRequest<DinnertablesGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId; // 会议ID
	/**
	 * Identifies the meal plan; both this and conferenceId must be set, so a plan ID alone does
	 * not pass check.
	 */
	private Long dinnerplanId; // 用餐计划ID

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(dinnerplanId, "dinnerplanId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.dinnertables.get";
	}

	@Override
	public Class<DinnertablesGetResponse> getResponseClass() {
		return DinnertablesGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("dinnerplanId", dinnerplanId);
		return txtParams;
	}

	/**
	 * No timestamp is stored: the getter returns null and the setter discards the argument.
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

	public Long getDinnerplanId() {
		return dinnerplanId;
	}

	public void setDinnerplanId(Long dinnerplanId) {
		this.dinnerplanId = dinnerplanId;
	}

}
