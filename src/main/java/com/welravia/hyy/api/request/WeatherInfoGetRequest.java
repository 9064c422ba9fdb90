/*
 * Request whose reply is read into WeatherInfoGetResponse. It has no fields, check() does nothing,
 * getApiMethodName() returns an empty string, and getTextParams() returns a map with no entries.
 * Each call to getTextParams() builds a new map.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.response.WeatherInfoGetResponse;

import java.util.Map;

public class WeatherInfoGetRequest implements HyyRequest<WeatherInfoGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;


	public void check() throws ApiRuleException {
		
	}

	public String getApiMethodName() {
		return "";
	}

	public Class<WeatherInfoGetResponse> getResponseClass() {
		return WeatherInfoGetResponse.class;
	}

	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		return txtParams;
	}

	/**
	 * Returns null; setTimestamp below keeps nothing.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

}
