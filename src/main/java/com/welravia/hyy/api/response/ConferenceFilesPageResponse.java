package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.ConferenceFiles;

/**
 * 会议文件查询
 * 
 * @Title: ConferenceFilesPageResponse.java
 * @Description: 会议文件查询Response
 */
public class ConferenceFilesPageResponse extends
		HyyResponse<ConferenceFiles> {

	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
