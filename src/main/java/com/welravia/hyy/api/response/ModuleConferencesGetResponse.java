/*
 * Reply carrying a list of ModuleConference items under the list name "moduleConferences". The
 * field also carries the singular name "moduleConference" through @ApiField.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.ModuleConference;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 功能模块列表
 * @Title: ModuleConferencesGetResponse.java 
 * @Description: 功能模块列表Response
 */
public class ModuleConferencesGetResponse extends HyyResponse {
	
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 功能模块列表信息
	 */
	@ApiField("moduleConference")
    @ApiListField("moduleConferences")
	private List<ModuleConference> moduleConferences ;

	/**
	 * Returns the stored list reference, or null before it is set. Callers get the same list
	 * object, not a copy.
	 */
	public List<ModuleConference> getModuleConferences() {
		return moduleConferences;
	}

	public void setModuleConferences(List<ModuleConference> moduleConferences) {
		this.moduleConferences = moduleConferences;
	}

	

}
