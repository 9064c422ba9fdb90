/*
 * Reply carrying one Privatemessage, bound by @ApiField to the entry named "privatemessage". The
 * getter returns null until the field is set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 推送私信详情获取
 */
public class PrivatemessagePushGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 私信信息
	 */
	@ApiField("privatemessage")
	private Privatemessage privatemessage ;

	public Privatemessage getPrivatemessage() {
		return privatemessage;
	}

	public void setPrivatemessage(Privatemessage privatemessage) {
		this.privatemessage = privatemessage;
	}
	

}
