/*
 * Fetches one user's information by id through the API method hyy.userinfo.get and reads the reply
 * as UserInfoGetResponse. userId is the only field: check() requires it and it is sent under the
 * key userId.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserInfoGetResponse;

import java.util.Map;

public class UserInfoGetRequest implements HyyRequest<UserInfoGetResponse> {
	
	private static final long serialVersionUID = 4487928235787954769L;
	
	/** 用户id*/
	private Long userId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(this.userId, "userId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.userinfo.get";
	}

	@Override
	public Class<UserInfoGetResponse> getResponseClass() {
		return UserInfoGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("userId", userId);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		// This request uses no timestamp, so null is returned.
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
