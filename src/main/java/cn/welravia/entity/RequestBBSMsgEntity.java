/*
 * Carries the inputs for posting a message: conference id, the IMSI string, loginUserId, the text,
 * a picture's name, path and raw bytes, and a group id. picPath starts as an empty string.
 * pictureName has a setter but no getter.
 */
package cn.welravia.entity;

public class RequestBBSMsgEntity {
	private Long conferenceId;
	private String imsi;
	private Long loginUserId;
	private String pictureName;
	private String picPath = "";
	/**
	 * Picture bytes are stored and returned as the same array, so later changes by the caller show
	 * through.
	 */
	private byte[] mContent;
	private String content;
	private Long talkmessageGroupId;
	public Long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public Long getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}
	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public byte[] getmContent() {
		return mContent;
	}
	public void setmContent(byte[] mContent) {
		this.mContent = mContent;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Long getTalkmessageGroupId() {
		return talkmessageGroupId;
	}
	public void setTalkmessageGroupId(Long talkmessageGroupId) {
		this.talkmessageGroupId = talkmessageGroupId;
	}
	
}
