package com.welravia.hyy.api;

import java.util.Map;

/**
 * 上传请求接口
 */
public interface HyyUploadRequest<T extends HyyResponse> extends HyyRequest<T> {

	/**
	 * 获取所有的文件请求参数
	 */
	public Map<String, FileItem> getFileParams();

}
