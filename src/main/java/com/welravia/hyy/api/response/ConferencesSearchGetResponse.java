package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Conference;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 会议查找
 * 
 * @Title: ConferencesSearchGetResponse.java
 * @Description: 会议查找Response
 */
public class ConferencesSearchGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 会议列表
	 */
	@ApiField("conference")
	@ApiListField("conferences")
	private List<Conference> conferences;

	public List<Conference> getConferences() {
		return conferences;
	}

}
