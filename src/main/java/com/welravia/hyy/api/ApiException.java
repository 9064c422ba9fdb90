/*
 * Checked exception for failed API calls; the message is kept both as the standard exception
 * message and in errMsg, which getErrMsg returns.
 */
package com.welravia.hyy.api;

/**
 * API调用异常
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errMsg;

	public ApiException(String errMsg) {
		super(errMsg);
		this.errMsg = errMsg;
	}

	public ApiException(String errMsg, Throwable cause) {
		super(errMsg, cause);
		this.errMsg = errMsg;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
