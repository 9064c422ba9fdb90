/*
 * A subtype of ApiException that carries only a message and no cause.
 */
package com.welravia.hyy.api;

/**
 * API请求参数检查异常
 */
public class ApiRuleException extends ApiException {

	private static final long serialVersionUID = 1L;

	public ApiRuleException(String errMsg) {
		super(errMsg);
	}

}
