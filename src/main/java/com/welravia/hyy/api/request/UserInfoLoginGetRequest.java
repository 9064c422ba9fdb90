/*
 * Sends login details and a conference id through the API method hyy.userinfo.login.get and reads
 * the reply as UserInfoLoginGetResponse. The caller sets six fields and all six are sent as text
 * parameters. check() requires only loginid and conferenceId, so password, pictype, loginType and
 * imsi may be left null.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserInfoLoginGetResponse;

import java.util.Map;

public class UserInfoLoginGetRequest implements HyyRequest<UserInfoLoginGetResponse> {
	
	private static final long serialVersionUID = 4487928235787954769L;
	
	private String loginid;
	private String password;
	private Long conferenceId;
	private Integer pictype;
	private String loginType;
	private String imsi;
	
	@Override
	public void check() throws ApiRuleException {
		// Only these two fields are required, and password is not among the checked fields.
		RequestCheckUtils.checkNotEmpty(this.loginid, "loginid");
		RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.userinfo.login.get";
	}

	@Override
	public Class<UserInfoLoginGetResponse> getResponseClass() {
		return UserInfoLoginGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("password", password);
		txtParams.put("loginid", loginid);
		// pictype is an Integer and conferenceId a Long, and both are put into HyyHashMap as
		// objects next to the String fields.
		txtParams.put("pictype", pictype);
		txtParams.put("loginType", loginType);
		txtParams.put("imsi", imsi);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public Integer getPictype() {
		return pictype;
	}

	public void setPictype(Integer pictype) {
		this.pictype = pictype;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
}
