/*
 * Reply whose only field is a success flag, bound to the entry named "isSuccess".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.internal.mapping.ApiField;

public class FileviewLogAddResponse extends HyyResponse {

	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as false, so the flag reads false unless something sets it.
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
