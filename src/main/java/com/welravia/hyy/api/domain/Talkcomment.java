package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 回帖
 */
public class Talkcomment extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 回帖ID
	 */
	private Long id;

	/**
	 * 会议ID
	 */
	private Long tdConferenceId;

	/**
	 * 回帖人ID
	 */
	private Long tdUserId;

	/**
	 * 短评ID
	 */
	private Long tdTalkmessageId;

	/**
	 * 回帖人
	 */
	private UserInfo userInfo;

	/**
	 * 回帖时间
	 */
	private Date createdate;

	/**
	 * 回帖内容
	 */
	private String content;

	public Long getId() {
		return id;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public Long getTdUserId() {
		return tdUserId;
	}

	public Long getTdTalkmessageId() {
		return tdTalkmessageId;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public String getContent() {
		return content;
	}

}
