package com.welravia.hyy.api;

/**
 * API客户端接口
 */
public interface HyyClient {

	/**
	 * 执行API请求并解析响应
	 */
	public <T extends HyyResponse> T execute(HyyRequest<T> request) throws ApiException;

}
