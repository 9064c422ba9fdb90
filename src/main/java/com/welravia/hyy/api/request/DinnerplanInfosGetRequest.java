/*
 * Describes a call to hyy.dinnerplanInfos.get for one conference on one dinner date. The caller
 * sets conferenceId and dinnerDate, and check hands each to RequestCheckUtils, which declares
 * ApiRuleException. getTextParams sends both values under their field names in a HyyHashMap.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.DinnerplanInfosGetResponse;

import java.util.Map;

/**
 * 某一个餐的信息
 * 
 * @param conferenceId
 * @param dinnerDate
 */
public class DinnerplanInfosGetRequest implements HyyRequest<DinnerplanInfosGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId; // 会议ID
	/**
	 * Kept as a String and sent unchanged; this class does no date parsing or formatting.
	 */
	private String dinnerDate; // 餐日期

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(dinnerDate, "dinnerDate");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.dinnerplanInfos.get";
	}

	@Override
	public Class<DinnerplanInfosGetResponse> getResponseClass() {
		return DinnerplanInfosGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("dinnerDate", dinnerDate);
		return txtParams;
	}

	/**
	 * Neither timestamp method keeps state: null is returned and the setter drops its value.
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

	public String getDinnerDate() {
		return dinnerDate;
	}

	public void setDinnerDate(String dinnerDate) {
		this.dinnerDate = dinnerDate;
	}

}
