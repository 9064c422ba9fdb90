/*
 * Reply carrying a list of Privatemessage items. @ApiListField gives the list name
 * "privatemessages", and @ApiField gives the singular name "privatemessage".
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 获取收信箱列表
 */
public class PrivatemessagesReceiveGetResponse extends HyyResponse {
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

	/**
	 * Returns the stored list itself, or null if nothing was set; it has the same shape as
	 * PrivatemessagesSendGetResponse.
	 */
	public List<Privatemessage> getPrivatemessages() {
		return privatemessages;
	}

	public void setPrivatemessages(List<Privatemessage> privatemessages) {
		this.privatemessages = privatemessages;
	}
	

}
