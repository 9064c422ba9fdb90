/*
 * Carries the reply to the conference agenda-dates request as a list of Agenda items, annotated
 * with a list key and an item key for the response mapping.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Agenda;
import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import java.util.List;

/**
 * 会议日程日期获取
 * 
 * @Title: AgendasGetResponse.java
 * @Description: 会议日程日期获取Response
 */
public class AgendasGetResponse extends HyyResponse {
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
	 * Returns the mapped list as is; with no setter, only the mapping fills it.
	 */
	public List<Agenda> getAgendas() {
		return agendas;
	}

}
