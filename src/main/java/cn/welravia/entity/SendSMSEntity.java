/*
 * Carries one outgoing message: recipient user ids as strings, the text, the sender's id, the
 * IMSI, the conference and parent ids, and optional picture bytes and name. pictureName has a
 * getter but no setter, so it stays null on every instance.
 */
package cn.welravia.entity;

public class SendSMSEntity {
	/**
	 * One string per recipient; the array is kept by reference.
	 */
	private String[] toUserId;
	private String content;
	private Long fromuserId;
	private String imsi;
	private Long conferenceId;
	private Long parentId;
	private byte[] mContent;
	private String pictureName;
	public String[] getToUserId() {
		return toUserId;
	}
	public void setToUserId(String[] toUserId) {
		this.toUserId = toUserId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Long getFromuserId() {
		return fromuserId;
	}
	public void setFromuserId(Long fromuserId) {
		this.fromuserId = fromuserId;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public Long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public Long getParentId() {
		return parentId;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	public byte[] getmContent() {
		return mContent;
	}
	public void setmContent(byte[] mContent) {
		this.mContent = mContent;
	}
	public String getPictureName() {
		return pictureName;
	}
	
}
