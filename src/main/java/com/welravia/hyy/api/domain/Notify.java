package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 会议公告
 */
public class Notify extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 公告ID
	 */
	private Long id;

	/**
	 * 公告内容
	 */
	private String content;

	/**
	 * 发布时间
	 */
	private Date createTime;

	public String getContent() {
		return content;
	}

	public Date getCreateTime() {
		return createTime;
	}

}
