/*
 * Carries one required privatemessageId to the hyy.privatemessage.remove method: check() requires
 * it, getTextParams() sends it under the key privatemessageId, and the reply is bound to
 * PrivatemessageRemoveGetResponse.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.PrivatemessageRemoveGetResponse;

import java.util.Map;

public class PrivatemessageRemoveGetRequest implements HyyRequest<PrivatemessageRemoveGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
	/**
	 * The only parameter; no user or conference id is sent alongside it.
	 */
	private Long privatemessageId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(privatemessageId, "privatemessageId");

	}

	@Override
	public String getApiMethodName() {
		return "hyy.privatemessage.remove";
	}

	@Override
	public Class<PrivatemessageRemoveGetResponse> getResponseClass() {
		return PrivatemessageRemoveGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("privatemessageId", this.privatemessageId);
		return txtParams;
	}

	/**
	 * Returns null every time, and setTimestamp below keeps nothing, so a timestamp cannot be
	 * attached to this request.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public Long getPrivatemessageId() {
		return privatemessageId;
	}

	public void setPrivatemessageId(Long privatemessageId) {
		this.privatemessageId = privatemessageId;
	}

}
