/*
 * Reply carrying a single EntSmsUplink object, bound by @ApiField to the entry named
 * "entSmsUplink". It stays null until it is set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.EntSmsUplink;
import com.welravia.hyy.api.internal.mapping.ApiField;

public class EntSmsUplinkGetResponse extends HyyResponse {
	/**
	 * ID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 短信相关信息
	 */
	@ApiField("entSmsUplink")
	private EntSmsUplink entSmsUplink ;

	public EntSmsUplink getEntSmsUplink() {
		return entSmsUplink;
	}

	public void setEntSmsUplink(EntSmsUplink entSmsUplink) {
		this.entSmsUplink = entSmsUplink;
	}
	
	

}
