/*
 * Carries the reply to the short-comment list request: a list of Talkmessage entries, annotated
 * with a list key and an item key for the response mapping to fill.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 短评列表获取
 * 
 * @Title: TalkmessagesGetResponse.java
 * @Description: 短评列表获取Response
 */
public class TalkmessagesGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 短评信息
	 */
	@ApiField("talkmessage")
	@ApiListField("talkmessages")
	private List<Talkmessage> talkmessages;

	/**
	 * Returns the mapped list as is; with no setter, only the mapping fills it.
	 */
	public List<Talkmessage> getTalkmessages() {
		return talkmessages;
	}

}
