/*
 * Sends a comment to hyy.talkcomment.add. The caller sets the conference, user, target message id
 * and content, and may also set imsi. check() requires all but imsi, and getTextParams() renames
 * conferenceId to tdConferenceId and loginUserId to tdUserId while sending the other three under
 * their own names.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkcommentAddResponse;

import java.util.Map;

/**
 * 评论
 *
 */
public class TalkcommentAddRequest implements HyyRequest<TalkcommentAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
	private Long conferenceId;
	private String content;
	/**
	 * Not checked in check(), so it may be null; it is still put into the parameters under the key
	 * imsi.
	 */
	private String imsi;
	private Long loginUserId;
	/**
	 * Sent under its own name as tdTalkmessageId, unlike conferenceId and loginUserId, which gain
	 * a td prefix only on the wire.
	 */
	private Long tdTalkmessageId;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(content, "content");
		RequestCheckUtils.checkNotEmpty(loginUserId, "loginUserId");
		RequestCheckUtils.checkNotEmpty(tdTalkmessageId, "tdTalkmessageId");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.talkcomment.add";
	}

	@Override
	public Class<TalkcommentAddResponse> getResponseClass() {
		return TalkcommentAddResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap textParams = new HyyHashMap();
		// Keys follow the td naming of the remote method rather than the field names, matching
		// RecommendAddRequest for conference and user.
		textParams.put("tdConferenceId", this.conferenceId);
		textParams.put("content", this.content);
		textParams.put("tdUserId", this.loginUserId);
		textParams.put("imsi", this.imsi);
		textParams.put("tdTalkmessageId", this.tdTalkmessageId);
		return textParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public Long getTdTalkmessageId() {
		return tdTalkmessageId;
	}

	public void setTdTalkmessageId(Long tdTalkmessageId) {
		this.tdTalkmessageId = tdTalkmessageId;
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

}
