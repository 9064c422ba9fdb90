/*
 * Describes a call to hyy.conferenceinfo.get with a conference ID and a picture type. Its fields,
 * checks and parameter map have the same shape as the backpic request. Only the method name and
 * the response class ConferenceInfoGetResponse differ. check requires both values through
 * RequestCheckUtils.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferenceInfoGetResponse;

import java.util.Map;

/**
 * 会议主页--图片流
 * 
 * @param conferenceId
 * @param pictype
 */
public class ConferenceInfoGetRequest implements HyyRequest<ConferenceInfoGetResponse> {

	private Long conferenceId; // 会议ID
	private Integer pictype; // 图片类型
	
	/**
	 * Both conferenceId and pictype are required, so a caller asking for conference info must
	 * still pick a picture type.
	 */
	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(pictype, "pictype");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conferenceinfo.get";
	}

	@Override
	public Class<ConferenceInfoGetResponse> getResponseClass() {
		return ConferenceInfoGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap textParams = new HyyHashMap();
		textParams.put("conferenceId", conferenceId);
		textParams.put("pictype", pictype);
		return textParams;
	}

	/**
	 * Timestamps are not kept: null is returned and setTimestamp is empty.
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

	public Integer getPictype() {
		return pictype;
	}

	public void setPictype(Integer pictype) {
		this.pictype = pictype;
	}

}
