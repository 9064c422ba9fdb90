/*
 * Reply reporting one success flag, bound to the entry named "isSuccess".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.internal.mapping.ApiField;

public class TalkcommentAddResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, so isSuccess() returns false until setSuccess(true) is called.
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
