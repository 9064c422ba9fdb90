package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 天气信息获取
 * 
 * @Title: WeatherInfoGetResponse.java
 * @Description: 天气信息获取Response
 */
public class WeatherInfoGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
