/*
 * Reply carrying a single ConferenceBackpic object, bound by @ApiField to the entry named
 * "conferenceBackpic".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.ConferenceBackpic;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 背景图片详情获取response
 * @Title: ConferenceBackpicGetResponse.java 
 * @Description: 背景图片详情获取Response
 */
public class ConferenceBackpicGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 背景图片信息
	 */
	@ApiField("conferenceBackpic")
	private ConferenceBackpic conferenceBackpic ;

	/**
	 * Returns the stored object as is, or null if neither the mapping nor setConferenceBackpic has
	 * filled it.
	 */
	public ConferenceBackpic getConferenceBackpic() {
		return conferenceBackpic;
	}

	public void setConferenceBackpic(ConferenceBackpic conferenceBackpic) {
		this.conferenceBackpic = conferenceBackpic;
	}

	

}
