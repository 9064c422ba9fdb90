package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 私信
 */
public class Privatemessage extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 私信ID
	 */
	private Long id;

	/**
	 * 对方用户（收信箱为发信人，发信箱为收信人）
	 */
	private UserInfo userInfo;

	/**
	 * 私信内容
	 */
	private String content;

	/**
	 * 发送时间
	 */
	private Date createdate;

	/**
	 * 会议ID
	 */
	private Long tdConferenceId;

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

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getContent() {
		return content;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public String getPicturename() {
		return picturename;
	}

	public String getPicturenameThum() {
		return picturenameThum;
	}

}
