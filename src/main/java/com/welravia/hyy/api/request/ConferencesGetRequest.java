/*
 * Describes a call to hyy.conferences.get keyed by a login account string. check requires loginid
 * through RequestCheckUtils. getTextParams sends it as the only parameter, under the key loginid.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferencesGetResponse;

import java.util.Map;

/**
 * 
 * 获取会议信息
 * 
 * @param loginid
 */
public class ConferencesGetRequest implements HyyRequest<ConferencesGetResponse> {
	/**
	 * The account is sent as given; this class does no trimming or case change.
	 */
	private String loginid; // 登录账号

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(loginid, "loginid");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conferences.get";
	}

	@Override
	public Class<ConferencesGetResponse> getResponseClass() {
		return ConferencesGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("loginid", loginid);
		return txtParams;
	}

	/**
	 * getTimestamp yields null and setTimestamp ignores its argument, so this request carries no
	 * time value.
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
