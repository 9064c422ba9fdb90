package com.welravia.hyy.api;

import java.util.Map;

/**
 * API请求接口
 */
public interface HyyRequest<T extends HyyResponse> {

	/**
	 * 获取API方法名称
	 */
	public String getApiMethodName();

	/**
	 * 获取所有的文本请求参数
	 */
	public Map<String, String> getTextParams();

	/**
	 * 获取时间戳（为空时由客户端生成）
	 */
	public Long getTimestamp();

	public void setTimestamp(Long timestamp);

	/**
	 * 获取具体响应实现类
	 */
	public Class<T> getResponseClass();

	/**
	 * 客户端参数检查
	 */
	public void check() throws ApiRuleException;

}
