/*
 * Describes a call to hyy.smsbind.get built from three strings: phoneType, calledTelno and IDCode.
 * check requires all three through RequestCheckUtils. getTextParams copies them into a HyyHashMap
 * under keys spelled exactly as the fields, including the capitalised IDCode.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.EntSmsUplinkGetResponse;

import java.util.Map;

/**
 * 短信上行绑定请求
 * 
 * @param phoneType
 * @param calledTelno
 * @param IDCode
 */
public class EntSmsUpLinkGetRequest implements HyyRequest<EntSmsUplinkGetResponse> {
	private static final long serialVersionUID = 4487928235787954769L;
	private String phoneType;
	private String calledTelno;
	/**
	 * The field name starts with capitals, so its accessors are getIDCode and setIDCode, and its
	 * map key is IDCode.
	 */
	private String IDCode;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(phoneType, "phoneType");
		RequestCheckUtils.checkNotEmpty(calledTelno, "calledTelno");
		RequestCheckUtils.checkNotEmpty(IDCode, "IDCode");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.smsbind.get";
	}

	@Override
	public Class<EntSmsUplinkGetResponse> getResponseClass() {
		return EntSmsUplinkGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("phoneType", phoneType);
		txtParams.put("calledTelno", calledTelno);
		txtParams.put("IDCode", IDCode);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getCalledTelno() {
		return calledTelno;
	}

	public void setCalledTelno(String calledTelno) {
		this.calledTelno = calledTelno;
	}

	public String getIDCode() {
		return IDCode;
	}

	/**
	 * The parameter is named iDCode, which differs from the field only in case, so the plain
	 * assignment below writes the field without needing this.
	 */
	public void setIDCode(String iDCode) {
		IDCode = iDCode;
	}

}
