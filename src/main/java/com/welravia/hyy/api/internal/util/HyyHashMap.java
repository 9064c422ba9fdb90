package com.welravia.hyy.api.internal.util;

import java.util.HashMap;

/**
 * 请求参数表：值为空的参数不放入
 */
public class HyyHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	@Override
	public String put(String key, String value) {
		if (value == null) {
			return null;
		}
		return super.put(key, value);
	}

	/**
	 * Long、Integer等参数按字符串放入
	 */
	public String put(String key, Object value) {
		if (value == null) {
			return null;
		}
		return super.put(key, value.toString());
	}

}
