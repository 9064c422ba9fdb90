/*
 * Reply whose only data is a success flag, bound to the entry named "isSuccess".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.internal.mapping.ApiField;

public class RecommendAddResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as false, so it stays false unless setSuccess(true) is called.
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
