package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

/**
 * 分组
 */
public class Talkgroup extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 分组ID
	 */
	private Long id;

	/**
	 * 分组说明
	 */
	private String content;

	/**
	 * 分组名称
	 */
	private String groupname;

	/**
	 * 分组成员
	 */
	private String groupUsers;

	public Long getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getGroupname() {
		return groupname;
	}

	public String getGroupUsers() {
		return groupUsers;
	}

}
