/*
 * Wraps one call to hyy.moduleConferences.get whose only parameter is userId: check() requires it,
 * getTextParams() puts it under the key userId, and the reply is bound to
 * ModuleConferencesGetResponse. No timestamp is kept, since getTimestamp() returns null and
 * setTimestamp() ignores its input.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ModuleConferencesGetResponse;

import java.util.Map;

public class ModuleConferencesGetRequest implements HyyRequest<ModuleConferencesGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
	private Long userId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(userId, "userId");

	}

	@Override
	public String getApiMethodName() {
		return "hyy.moduleConferences.get";
	}

	@Override
	public Class<ModuleConferencesGetResponse> getResponseClass() {
		return ModuleConferencesGetResponse.class;
	}

	/**
	 * A fresh map is built on each call, so a later setUserId change appears in the next call's
	 * result.
	 */
	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("userId", this.userId);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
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
