package com.welravia.hyy.api.internal.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * 数组转为逗号分隔的字符串，数组为null时返回null
	 */
	public static String arrayToCommaDelimitedString(String[] arr) {
		if (arr == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(arr[i]);
		}
		return sb.toString();
	}

}
