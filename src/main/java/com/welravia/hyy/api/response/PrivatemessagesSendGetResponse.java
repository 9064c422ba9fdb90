/*
 * Reply carrying a list of Privatemessage items under the names "privatemessage" (@ApiField) and
 * "privatemessages" (@ApiListField). Its shape matches PrivatemessagesReceiveGetResponse exactly.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 获取发信箱列表
 */
public class PrivatemessagesSendGetResponse extends HyyResponse {
	/**
	 * ID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 私信信息
	 */
	@ApiField("privatemessage")
    @ApiListField("privatemessages")
	private List<Privatemessage> privatemessages ;

	public List<Privatemessage> getPrivatemessages() {
		return privatemessages;
	}

	public void setPrivatemessages(List<Privatemessage> privatemessages) {
		this.privatemessages = privatemessages;
	}
	

}
