/*
 * Reply carrying a list of Dinnertable entries with a plain getter and setter.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Dinnertable;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

public class DinnertablesGetResponse extends HyyResponse {
	
	private static final long serialVersionUID = 1L;

	@ApiField("dinnertable")
	@ApiListField("dinnertables")
	private List<Dinnertable> dinnertables;

	public List<Dinnertable> getDinnertables() {
		return dinnertables;
	}

	public void setDinnertables(List<Dinnertable> dinnertables) {
		this.dinnertables = dinnertables;
	}

}
