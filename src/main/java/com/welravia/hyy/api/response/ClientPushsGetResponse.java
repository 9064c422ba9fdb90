/*
 * Reply carrying a list of ClientPush items, bound by @ApiListField to the entry named
 * "clientPushs". The list is exposed through a plain getter and setter, and it stays null until it
 * is set.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.ClientPush;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

public class ClientPushsGetResponse extends HyyResponse {

	private static final long serialVersionUID = 1L;
	
	@ApiListField("clientPushs")
	private List<ClientPush> clientPushs;

	public List<ClientPush> getClientPushs() {
		return clientPushs;
	}

	public void setClientPushs(List<ClientPush> clientPushs) {
		this.clientPushs = clientPushs;
	}

}
