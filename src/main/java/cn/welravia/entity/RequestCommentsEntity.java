/*
 * Carries the inputs for a reply: loginUserId, the conference id and talkmessageId, the IMSI and
 * the text. It also has a userId that can be set but has no getter here.
 */
package cn.welravia.entity;

public class RequestCommentsEntity {
	private Long loginUserId;
	private Long conferenceId;
	private Long talkmessageId;
	private String imsi;
	private String content;
	private Long userId;
	public Long getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}
	public Long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public Long getTalkmessageId() {
		return talkmessageId;
	}
	public void setTalkmessageId(Long talkmessageId) {
		this.talkmessageId = talkmessageId;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
}
