/*
 * Deletes one short comment through the API method hyy.talkmessage.remove and reads the reply as
 * TalkmessageRemoveResponse. The caller sets the comment id, the conference id and the deleting
 * user's id. check() requires all three, and getTextParams() sends them under their field names.
 * No timestamp is kept.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageRemoveResponse;

import java.util.Map;

/**
 * 短评-删除接口-短评
 */
public class TalkmessageRemoveRequest implements HyyRequest<TalkmessageRemoveResponse> {

    private static final long serialVersionUID = 4487928235787954769L;
    //短评id
    private Long talkmessageId;

    //会议id
    private Long conferenceId;

    //删除人id
    private Long userId;

    @Override
    public void check() throws ApiRuleException {
        // All three ids are required, and userId, which names the user removing the comment, is
        // checked before conferenceId.
        RequestCheckUtils.checkNotEmpty(this.talkmessageId, "talkmessageId");
        RequestCheckUtils.checkNotEmpty(this.userId, "userId");
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkmessage.remove";
    }

    @Override
    public Class<TalkmessageRemoveResponse> getResponseClass() {
        return TalkmessageRemoveResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        txtParams.put("talkmessageId", this.talkmessageId);
        txtParams.put("conferenceId", this.conferenceId);
        // userId is sent alongside the comment and conference ids, so the call names who removes
        // the comment.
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
