/*
 * Carries the four ids needed to delete one comment through the API method hyy.talkcomment.remove:
 * the comment, its comment group, the conference and the user deleting it. A caller fills the
 * fields through the setters, check() requires all four, and getTextParams() turns them into the
 * name-value map sent with the call. The reply is read as TalkcommentRemoveResponse. No timestamp
 * is kept: getTimestamp() returns null and setTimestamp() drops its argument.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkcommentRemoveResponse;

import java.util.Map;

/**
 * 短评-删除接口-评论
 */
public class TalkcommentRemoveRequest implements HyyRequest<TalkcommentRemoveResponse> {

    private static final long serialVersionUID = 4487928235787954769L;
    //评论留言id
    private Long talkcomentId;

    //评论组id
    private Long talkmessageId;

    //会议id
    private Long conferenceId;

    // 删除者id
    private Long userId;

    @Override
    public void check() throws ApiRuleException {
        // All four ids are required, and each is checked under the same name that getTextParams
        // uses as its key, so a name named in a check failure matches the sent parameter.
        RequestCheckUtils.checkNotEmpty(this.talkcomentId, "talkcomentId");
        RequestCheckUtils.checkNotEmpty(this.talkmessageId, "talkmessageId");
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
        RequestCheckUtils.checkNotEmpty(this.userId, "userId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkcomment.remove";
    }

    @Override
    public Class<TalkcommentRemoveResponse> getResponseClass() {
        return TalkcommentRemoveResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        // The keys must match what the server expects for this method, and the field's own
        // spelling, talkcomentId, is used as the key.
        txtParams.put("talkcomentId", this.talkcomentId);
        txtParams.put("talkmessageId", this.talkmessageId);
        txtParams.put("conferenceId", this.conferenceId);
        txtParams.put("userId", this.userId);
        return txtParams;
    }

    @Override
    public Long getTimestamp() {
        return null;
    }

    @Override
    public void setTimestamp(Long timestamp) {
    }

    public Long getTalkmessageId() {
        return talkmessageId;
    }

    public void setTalkmessageId(Long talkmessageId) {
        this.talkmessageId = talkmessageId;
    }

    public Long getTalkcomentId() {
        return talkcomentId;
    }

    public void setTalkcomentId(Long talkcomentId) {
        this.talkcomentId = talkcomentId;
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
}
