/*
 * Holds one push message as a mutable serializable bean: the operation, conference and user it
 * belongs to, a numeric type and the message body. Every field is a boxed type or String that
 * stays null until its setter runs, and no method checks or converts what it is given.
 */
package com.welravia.hyy.api.domain;

import java.io.Serializable;

public class ClientPush implements Serializable{


	private static final long serialVersionUID = 5454155825314635342L;

	private Long id;

	/**
	 * optId：操作ID
	 */
	private Long optId;
	
	 /* conferenceId:会议ID，使用该接口的会议ID
	*/
	private Long conferenceId;

	/**
	 * userId：用户ID
	 */
	private Long userId;

	/**
	 * type：消息类型
	 */
	private Long type;

	/**
	 * pushMsg：消息内容（JSON串）
	 */
	private String pushMsg;

	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	 
	public void setConferenceId(Long value) {
		this.conferenceId = value;
	}
	
	public Long getConferenceId() {
		return this.conferenceId;
	}
	 
	public void setUserId(Long value) {
		this.userId = value;
	}
	
	public Long getUserId() {
		return this.userId;
	}
 
	public void setType(Long value) {
		this.type = value;
	}
	
	public Long getType() {
		return this.type;
	}
 
	/**
	 * The text is stored exactly as given; nothing here parses it or checks that it is valid JSON.
	 */
	public void setPushMsg(String value) {
		this.pushMsg = value;
	}
	
	public String getPushMsg() {
		return this.pushMsg;
	}

	public Long getOptId() {
		return optId;
	}

	public void setOptId(Long optId) {
		this.optId = optId;
	}


}
