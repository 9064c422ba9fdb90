/*
 * Describes a call to hyy.conferences.login.get, taking the same single loginid parameter as the
 * conference list request. check requires loginid through RequestCheckUtils. getTextParams returns
 * a HyyHashMap holding only that value.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferencesLoginGetResponse;

import java.util.Map;

/**
 * 会议登录
 * 
 * @param loginid
 */
public class ConferencesLoginGetRequest implements HyyRequest<ConferencesLoginGetResponse> {
	private String loginid; // 登录账号

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(loginid, "loginid");
	}

	/**
	 * Only the method name and response class set this request apart from ConferencesGetRequest;
	 * the parameters sent are identical.
	 */
	@Override
	public String getApiMethodName() {
		return "hyy.conferences.login.get";
	}

	@Override
	public Class<ConferencesLoginGetResponse> getResponseClass() {
		return ConferencesLoginGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("loginid", loginid);
		return txtParams;
	}

	/**
	 * No timestamp is kept.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

}
