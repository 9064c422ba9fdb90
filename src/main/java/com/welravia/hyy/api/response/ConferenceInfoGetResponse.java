package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Conference;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 会议详情获取
 * 
 * @Title: ConferenceInfoGetResponse.java
 * @Description: 会议详情获取Response
 */
public class ConferenceInfoGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 会议信息
	 */
	@ApiField("conference")
	private Conference conference;

	public Conference getConference() {
		return conference;
	}

}
