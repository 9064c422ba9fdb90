/*
 * Reply carrying a list of TalkmessageGroup items with a plain getter and setter.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.TalkmessageGroup;

import java.util.List;

public class TalkmessageGroupsGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	private List<TalkmessageGroup> talkmessagegroups;

	public List<TalkmessageGroup> getTalkmessagegroups() {
		return talkmessagegroups;
	}

	public void setTalkmessagegroups(List<TalkmessageGroup> talkmessagegroups) {
		this.talkmessagegroups = talkmessagegroups;
	}

}
