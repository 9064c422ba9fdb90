/*
 * Describes one "hyy.userpwd.get" API call, which needs two values: a loginid and a conferenceId.
 * check() requires both to be non-empty, and getTextParams() sends them as the "loginid" and
 * "conferenceId" text parameters. The reply is read into UserPwdGetResponse. Set both fields
 * through their setters before calling check() or getTextParams().
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserPwdGetResponse;

import java.util.Map;

public class UserPwdGetRequest implements HyyRequest<UserPwdGetResponse> {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 4487928235787954769L;

	/**
	 * Login identifier sent under the key "loginid"; check() rejects the request while it is
	 * empty.
	 */
	private String loginid;
	
	/**
	 * Conference the login belongs to, sent under the key "conferenceId".
	 */
	private Long conferenceId;
	
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(loginid, "loginid");
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		
	}

	

	public String getLoginid() {
		return loginid;
	}



	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}



	public Long getConferenceId() {
		return conferenceId;
	}



	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}



	public String getApiMethodName() {
		return "hyy.userpwd.get";
	}

	public Class<UserPwdGetResponse> getResponseClass() {
		return UserPwdGetResponse.class;
	}

	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("loginid", this.loginid);
		txtParams.put("conferenceId", this.conferenceId);
		return txtParams;
	}

	/**
	 * Timestamp is never stored; the getter returns null whatever was passed to setTimestamp.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	
}
