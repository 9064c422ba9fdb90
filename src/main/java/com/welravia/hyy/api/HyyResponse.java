package com.welravia.hyy.api;

import com.welravia.hyy.api.domain.Page;

import java.io.Serializable;

/**
 * API基础响应信息，分页接口的记录类型为T
 */
public abstract class HyyResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回码：1 成功，0 失败（个别接口另有约定）
	 */
	private String returnCode;

	/**
	 * 返回信息
	 */
	private String msg;

	/**
	 * 响应原始内容
	 */
	private String body;

	/**
	 * 分页信息
	 */
	private Page<T> page;

	public String getReturnCode() {
		return returnCode;
	}

	public String getMsg() {
		return msg;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Page<T> getPage() {
		return page;
	}

}
