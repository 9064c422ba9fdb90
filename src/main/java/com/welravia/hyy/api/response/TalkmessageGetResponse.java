/*
 * Reply carrying one Talkmessage, bound by @ApiField to the entry named "talkmessage". It exposes
 * the object through a plain getter and setter, and the value is null until set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.internal.mapping.ApiField;

/**
 * 聊天记录获取
 * 
 * @Title: TalkmessageGetResponse.java
 * @Description: 聊天记录获取Response
 */

public class TalkmessageGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 聊天记录信息
	 */
	@ApiField("talkmessage")
	private Talkmessage talkmessage;

	public Talkmessage getTalkmessage() {
		return talkmessage;
	}

	public void setTalkmessage(Talkmessage talkmessage) {
		this.talkmessage = talkmessage;
	}

}
