/*
 * Describes a call to hyy.styles.get that takes no input: check() has nothing to verify,
 * getTextParams() returns an empty HyyHashMap, and the reply is bound to StylesGetResponse.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.response.StylesGetResponse;

import java.util.Map;

public class StylesGetRequest implements HyyRequest<StylesGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	@Override
	public void check() throws ApiRuleException {

	}

	@Override
	public String getApiMethodName() {
		return "hyy.styles.get";
	}

	@Override
	public Class<StylesGetResponse> getResponseClass() {
		return StylesGetResponse.class;
	}

	/**
	 * An empty map, not null, is returned, so the result is always a usable map with no entries.
	 */
	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

}
