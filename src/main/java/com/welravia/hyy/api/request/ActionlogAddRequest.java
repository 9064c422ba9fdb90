package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.ActionlogAddResponse;

import java.util.Map;

/**
 * 添加用户行为日志
 */
public class ActionlogAddRequest implements HyyRequest<ActionlogAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long conferenceId; // 会议ID
	private Long userId; // 用户ID
	private Integer functionType; // 功能模块ID
	private String moduleName; // 模块名称
	private String conferenceName; // 会议名称
	private String url; // 模块地址

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(userId, "userId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.actionlog.add";
	}

	@Override
	public Class<ActionlogAddResponse> getResponseClass() {
		return ActionlogAddResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("userId", userId);
		txtParams.put("functionType", functionType);
		txtParams.put("moduleName", moduleName);
		txtParams.put("conferenceName", conferenceName);
		txtParams.put("url", url);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setFunctionType(Integer functionType) {
		this.functionType = functionType;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setConferenceName(String conferenceName) {
		this.conferenceName = conferenceName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
