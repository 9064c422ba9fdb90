/*
 * Records one inbound text message as a mutable serializable bean: called and calling numbers,
 * message body, processing result, upload time, a later trigger time and a version number. Each
 * accessor touches only its own field and applies no checks, so null or empty values pass straight
 * through.
 */
package com.welravia.hyy.api.domain;

import java.io.Serializable;
import java.util.Date;

public class EntSmsUplink implements Serializable{


	private static final long serialVersionUID = 5454155825314635342L;
	/**
	 * id
	 */
	private Long id;
	/**
	 * version_id
	 */
	private Long version;
	/**
	 * 被叫电话号
	 */
	private String calledTelno;
	/**
	 * 主叫电话号
	 */
	private String callerTelno;
	/**
	 * 上行短信内容
	 */
	private String msgText;
	/**
	 * 处理结果
	 */
	private String state;
	/**
	 * 触发下行时间
	 */
	private Date tmUpdate;
	/**
	 * 上传时间
	 */
	private Date tmUpload;
	/**
	 * id
	 */
	public void setId(Long value) {
		this.id = value;
	}
	/**
	 * id
	 */
	public Long getId() {
		return this.id;
	}
	/**
	 * version_id
	 */
	public void setVersion(Long value) {
		this.version = value;
	}
	/**
	 * version_id
	 */
	public Long getVersion() {
		return this.version;
	}
	/**
	 * 被叫电话号
	 */
	public void setCalledTelno(String value) {
		this.calledTelno = value;
	}
	/**
	 * 被叫电话号
	 */
	public String getCalledTelno() {
		return this.calledTelno;
	}
	/**
	 * 主叫电话号
	 */
	public void setCallerTelno(String value) {
		this.callerTelno = value;
	}
	/**
	 * 主叫电话号
	 */
	public String getCallerTelno() {
		return this.callerTelno;
	}
	/**
	 * 上行短信内容
	 */
	public void setMsgText(String value) {
		this.msgText = value;
	}
	/**
	 * 上行短信内容
	 */
	public String getMsgText() {
		return this.msgText;
	}
	/**
	 * 处理结果
	 */
	public void setState(String value) {
		// Any string is accepted; no set of result codes is defined in this class.
		this.state = value;
	}
	/**
	 * 处理结果
	 */
	public String getState() {
		return this.state;
	}
	/**
	 * 触发下行时间
	 */
	public void setTmUpdate(Date value) {
		// Keeps the caller's Date object itself, so later changes to that Date show through here;
		// setTmUpload behaves the same way.
		this.tmUpdate = value;
	}
	/**
	 * 触发下行时间
	 */
	public Date getTmUpdate() {
		return this.tmUpdate;
	}
	/**
	 * 上传时间
	 */
	public void setTmUpload(Date value) {
		this.tmUpload = value;
	}
	/**
	 * 上传时间
	 */
	public Date getTmUpload() {
		return this.tmUpload;
	}
	

}
