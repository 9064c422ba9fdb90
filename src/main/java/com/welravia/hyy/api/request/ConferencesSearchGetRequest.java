/*
 * Describes a call to hyy.conferences.search.get that sends just the login account. check requires
 * loginid through RequestCheckUtils. getTextParams places it alone in a HyyHashMap under the key
 * loginid.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferencesSearchGetResponse;

import java.util.Map;

/**
 * 会议查询--搜索会议
 * 
 * @param loginid
 */
public class ConferencesSearchGetRequest implements HyyRequest<ConferencesSearchGetResponse> {

	private String loginid; // 登录账号
	
	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(loginid, "loginid");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conferences.search.get";
	}

	@Override
	public Class<ConferencesSearchGetResponse> getResponseClass() {
		return ConferencesSearchGetResponse.class;
	}

	/**
	 * No separate search field exists here; loginid is the one value placed in the map.
	 */
	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("loginid", loginid);
		return txtParams;
	}

	/**
	 * Timestamp: always null, and the setter ignores its input.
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
