package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 会议日程
 */
public class Agenda extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 日程ID
	 */
	private Long id;

	/**
	 * 日程名称
	 */
	private String name;

	/**
	 * 日程内容
	 */
	private String content;

	/**
	 * 开始时间
	 */
	private Date starttime;

	/**
	 * 结束时间
	 */
	private Date endtime;

	/**
	 * 日程日期（yyyy-MM-dd）
	 */
	private String agendDate;

	/**
	 * 星期
	 */
	private String agendWeek;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public Date getStarttime() {
		return starttime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public String getAgendDate() {
		return agendDate;
	}

	public String getAgendWeek() {
		return agendWeek;
	}

}
