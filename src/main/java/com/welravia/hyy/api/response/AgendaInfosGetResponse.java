/*
 * Carries the reply to the agenda-details request: a list of Agenda items, annotated with both a
 * list key and an item key, filled by the response mapping.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Agenda;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 日程详情获取
 * 
 * @Title: AgendaInfosGetResponse.java
 * @Description: 日程详情获取Response
 */
public class AgendaInfosGetResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 日程信息
	 */
	@ApiField("agenda")
	@ApiListField("agendas")
	private List<Agenda> agendas;

	/**
	 * Returns the mapped list as is; there is no setter, so only the mapping fills it.
	 */
	public List<Agenda> getAgendas() {
		return agendas;
	}

}
