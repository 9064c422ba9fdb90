/*
 * Serializable holder for one posted message. It keeps the message id, conference id and poster's
 * user id, the poster's name and position, the text and send date. It also keeps read and reply
 * counts and strings for image URLs and a thumbnail name. Every field has a plain getter and
 * setter with no checks, so any of them may be null. Because it is Serializable, renaming or
 * retyping fields changes its serialized form.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class BbsContentEntiy implements Serializable {
	private Long id;
	private Long conferenceId;
	private Long userid;
	private String name;
	private String content;
	private String position;
	private String sendDate;
	/**
	 * Read and reply counts are strings, so parse them before doing any arithmetic.
	 */
	private String readCount;
	private String replyCount;
	private String imgUrls;
	private String picturenameThum;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getSendDate() {
		return sendDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public String getReadCount() {
		return readCount;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
	public String getImgUrls() {
		return imgUrls;
	}
	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}
	public String getPicturenameThum() {
		return picturenameThum;
	}
	public void setPicturenameThum(String picturenameThum) {
		this.picturenameThum = picturenameThum;
	}
	
}
