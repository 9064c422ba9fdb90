/*
 * Reply carrying a list of ConferenceFiles items. The field is annotated with two names:
 * "conferenceFile" through @ApiField and "conferenceFiles" through @ApiListField.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.ConferenceFiles;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 会议文件信息列表
 * @Title: ConferenceFilesGetResponse.java 
 * @Description: 会议文件信息列表Response
 */
public class ConferenceFilesGetResponse extends HyyResponse {
	
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 会议文件信息列表
	 */
	@ApiField("conferenceFile")
    @ApiListField("conferenceFiles")
	private List<ConferenceFiles> conferenceFiles ;

	/**
	 * Returns the list reference itself, so changes made by a caller show in this response; it is
	 * null until set.
	 */
	public List<ConferenceFiles> getConferenceFiles() {
		return conferenceFiles;
	}

	public void setConferenceFiles(List<ConferenceFiles> conferenceFiles) {
		this.conferenceFiles = conferenceFiles;
	}



	

}
