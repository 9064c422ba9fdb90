/*
 * Describes a call to hyy.conferenceBackpic.get for a conference and a picture type. check
 * requires both conferenceId and the Integer pictype through RequestCheckUtils. getTextParams puts
 * both values into a HyyHashMap named textParams, keyed by the field names.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferenceBackpicGetResponse;

import java.util.Map;

/**
 * 会议主页--图片流
 * 
 * @param conferenceId
 * @param pictype
 */
public class ConferenceBackpicGetRequest implements HyyRequest<ConferenceBackpicGetResponse> {

	/**
	 * conferenceId is a Long and pictype an Integer; both go into the map as objects, leaving
	 * their string form to HyyHashMap.
	 */
	private Long conferenceId; // 会议ID
	private Integer pictype; // 图片类型

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(pictype, "pictype");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conferenceBackpic.get";
	}

	@Override
	public Class<ConferenceBackpicGetResponse> getResponseClass() {
		return ConferenceBackpicGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap textParams = new HyyHashMap();
		textParams.put("conferenceId", conferenceId);
		textParams.put("pictype", pictype);
		return textParams;
	}

	/**
	 * The timestamp pair is a no-op: null comes back and any value passed to the setter is
	 * dropped.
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
