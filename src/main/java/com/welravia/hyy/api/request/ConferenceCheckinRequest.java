package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ConferenceCheckinResponse;

import java.util.Map;

/**
 * 嘉宾签到
 */
public class ConferenceCheckinRequest implements HyyRequest<ConferenceCheckinResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private String qrcode; // 扫描的二维码内容
	private Long userId; // 签到管理员用户ID
	private String imei; // 手机IMEI

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(qrcode, "qrcode");
		RequestCheckUtils.checkNotEmpty(userId, "userId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.conference.checkin";
	}

	@Override
	public Class<ConferenceCheckinResponse> getResponseClass() {
		return ConferenceCheckinResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("qrcode", qrcode);
		txtParams.put("userId", userId);
		txtParams.put("imei", imei);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

}
