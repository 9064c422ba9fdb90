/*
 * Holds one received message: id, sender name, position and user id, text, send date, conid, a
 * thumbnail name and an image URL string. position starts as an empty string rather than null.
 * conid can be set but has no getter here.
 */
package cn.welravia.entity;

public class SmsReceveEntity {
	private Long id;
	private String name;
	private String content;
	// 职位，未设置时为空串
	private String position = "";
	private String sendDate;
	private Long conid;
	private Long userid;
	private String picturenameThum;
	private String imgUrls;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	public void setConid(Long conid) {
		this.conid = conid;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public String getPicturenameThum() {
		return picturenameThum;
	}
	public void setPicturenameThum(String picturenameThum) {
		this.picturenameThum = picturenameThum;
	}
	public String getImgUrls() {
		return imgUrls;
	}
	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}
	
}
