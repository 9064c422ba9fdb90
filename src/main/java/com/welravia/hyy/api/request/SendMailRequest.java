/*
 * Collects a user id, a conference id, a conference file id and an email address for
 * hyy.email.send. It exposes them as text parameters under keys equal to the field names. check()
 * has no rules, so none of the four fields is required before the parameters are built, and the
 * reply is bound to SendMailResponse.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.response.SendMailResponse;

import java.util.Map;

/**
 * 发送文件
 *
 */
public class SendMailRequest implements HyyRequest<SendMailResponse> {

	/** 登陆用户表ID*/
	private Long tdUserId;
	
	/** 登陆用户当前正在观看的会议ID*/
	private Long tdConferenceId;
	
	/** 要发送附件的文件表ID*/
	private Long tdConferenceFilesId;
	
	/**用户邮箱*/
	private String email;
	
	@Override
	public String getApiMethodName() {
		return "hyy.email.send";
	}

	@Override
	public Map<String, String> getTextParams() {
		// Every field is put into the map even when unset, since check() never rejects a missing
		// one; how a null value is handled is left to HyyHashMap.put.
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("tdUserId", this.tdUserId);
		txtParams.put("tdConferenceId", this.tdConferenceId);
		txtParams.put("tdConferenceFilesId", this.tdConferenceFilesId);
		txtParams.put("email", this.email);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {		
	}

	@Override
	public Class<SendMailResponse> getResponseClass() {
		return SendMailResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	public Long getTdUserId() {
		return tdUserId;
	}

	public void setTdUserId(Long tdUserId) {
		this.tdUserId = tdUserId;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public Long getTdConferenceFilesId() {
		return tdConferenceFilesId;
	}

	public void setTdConferenceFilesId(Long tdConferenceFilesId) {
		this.tdConferenceFilesId = tdConferenceFilesId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
