package com.welravia.hyy.api.internal.util;

import com.welravia.hyy.api.ApiRuleException;

/**
 * 请求参数检查工具
 */
public class RequestCheckUtils {

	/**
	 * 必填参数检查：null、空字符串、空数组均不通过
	 */
	public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
		if (value == null
				|| (value instanceof String && ((String) value).length() == 0)
				|| (value instanceof Object[] && ((Object[]) value).length == 0)) {
			throw new ApiRuleException("Missing required argument: " + fieldName);
		}
	}

}
