/*
 * Describes a call to version.get carrying a single appKey parameter. appKey starts as ANDROID_HYY
 * and has no setter, so every instance sends that value. check still passes it to
 * RequestCheckUtils.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ClientversionGetResponse;

import java.util.Map;

/**
 * 版本更新请求
 * 
 * @param appKey
 */
public class ClientversionGetRequest implements HyyRequest<ClientversionGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	/**
	 * Fixed at construction; nothing in this class reassigns it.
	 */
	private String appKey = "ANDROID_HYY";

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(appKey, "appKey");

	}

	@Override
	public String getApiMethodName() {
		return "version.get";
	}

	@Override
	public Class<ClientversionGetResponse> getResponseClass() {
		return ClientversionGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("appKey", appKey);
		return txtParams;
	}

	/**
	 * getTimestamp returns null and setTimestamp discards its input.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

}
