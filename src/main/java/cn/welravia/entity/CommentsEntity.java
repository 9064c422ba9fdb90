/*
 * Holds one reply: its id, the replier's name, position and user id, the text and send date, and
 * the conference id and talkmessageId. Position starts as an empty string rather than null, so it
 * can be shown without a null check before it is set. All other fields start null.
 */
package cn.welravia.entity;

public class CommentsEntity {
	private Long id;
	private String name;
	// 职位，未设置时为空串
	private String position = "";
	private String sendDate;
	private Long conferenceId;
	private Long userId;
	private Long talkmessageId;
	private String content;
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
	public Long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getTalkmessageId() {
		return talkmessageId;
	}
	public void setTalkmessageId(Long talkmessageId) {
		this.talkmessageId = talkmessageId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
