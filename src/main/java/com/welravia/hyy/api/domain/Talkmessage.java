package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 短评
 */
public class Talkmessage extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 短评ID
	 */
	private Long id;

	/**
	 * 会议ID
	 */
	private Long tdConferenceId;

	/**
	 * 发布人ID
	 */
	private Long tdUserId;

	/**
	 * 发布人
	 */
	private UserInfo userInfo;

	/**
	 * 短评内容
	 */
	private String content;

	/**
	 * 发布时间
	 */
	private Date createdate;

	/**
	 * 阅读数
	 */
	private Long clickcount;

	/**
	 * 回帖数
	 */
	private Long commentcount;

	/**
	 * 图片地址
	 */
	private String picturename;

	/**
	 * 缩略图地址
	 */
	private String picturenameThum;

	public Long getId() {
		return id;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public Long getTdUserId() {
		return tdUserId;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getContent() {
		return content;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public Long getClickcount() {
		return clickcount;
	}

	public Long getCommentcount() {
		return commentcount;
	}

	public String getPicturename() {
		return picturename;
	}

	public String getPicturenameThum() {
		return picturenameThum;
	}

}
