/*
 * Reply whose only data is the "isSuccess" flag.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.internal.mapping.ApiField;

public class PrivatemessagesAddResponse extends HyyResponse {

	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initialised to false, so the flag counts as unsuccessful until it is explicitly set to true.
	 */
	@ApiField("isSuccess")
	private boolean isSuccess = false;


	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	

}
