/*
 * Reply carrying a list of Talkgroup items named "talkgroups". Unlike the other list replies here,
 * the field has only @ApiListField and no @ApiField name.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkgroup;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

public class TalkgroupsGetResponse extends  HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	@ApiListField("talkgroups")
	private List<Talkgroup> talkgroups;

	public List<Talkgroup> getTalkgroups() {
		return talkgroups;
	}

	public void setTalkgroups(List<Talkgroup> talkgroups) {
		this.talkgroups = talkgroups;
	}

	
}
