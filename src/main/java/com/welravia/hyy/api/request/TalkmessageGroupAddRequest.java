package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageGroupAddResponse;

import java.util.Map;

/**
 * 短评分组添加
 */
public class TalkmessageGroupAddRequest implements HyyRequest<TalkmessageGroupAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long conferenceId; // 会议ID
	private Long userId; // 创建人用户ID
	private String groupName; // 分组名称
	private String intro; // 分组简介

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(userId, "userId");
		RequestCheckUtils.checkNotEmpty(groupName, "groupName");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.talkmessagegroup.add";
	}

	@Override
	public Class<TalkmessageGroupAddResponse> getResponseClass() {
		return TalkmessageGroupAddResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("userId", userId);
		txtParams.put("groupName", groupName);
		txtParams.put("intro", intro);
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

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

}
