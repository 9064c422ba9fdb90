/*
 * Reply carrying one Clientversion object, bound by @ApiField to the entry named "clientversion".
 * The getter returns whatever was last set, and it returns null before anything is set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Clientversion;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 最新版本客户端详情版本获取
 */
public class ClientversionGetResponse extends HyyResponse {
	/**
	 * ID 
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 客户端版本信息
	 */
	@ApiField("clientversion")
	private Clientversion clientversion ;

	public Clientversion getClientversion() {
		return clientversion;
	}

	public void setClientversion(Clientversion clientversion) {
		this.clientversion = clientversion;
	}
	

}
