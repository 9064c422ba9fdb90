/*
 * Describes one call to the "hyy.userinfos.get" API method for a single conference. check()
 * requires conferenceId to be non-empty, and getTextParams() sends that id as the only text
 * parameter, keyed "conferenceId". getResponseClass() names UserInfosGetResponse as the type the
 * reply is read into. Call setConferenceId before check() or getTextParams(), because both read
 * the field.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserInfosGetResponse;

import java.util.Map;

public class UserInfosGetRequest implements HyyRequest<UserInfosGetResponse> {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 4487928235787954769L;

	/**
	 * Conference whose user info is requested; null until setConferenceId is called.
	 */
	private Long conferenceId;

	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		
	}

	public String getApiMethodName() {
		return "hyy.userinfos.get";
	}

	public Class<UserInfosGetResponse> getResponseClass() {
		return UserInfosGetResponse.class;
	}

	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", this.conferenceId);
		return txtParams;
	}

	/**
	 * No timestamp is kept: this getter always returns null and setTimestamp ignores its argument.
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
