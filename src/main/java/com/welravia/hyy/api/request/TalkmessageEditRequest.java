/*
 * Sends an edit to an existing short comment through the API method hyy.talkmessage.edit and reads
 * the reply as TalkmessageEditResponse. The caller sets the comment id, the conference id, the
 * editing user's id and the new content. All four must pass check(), and getTextParams() sends
 * them under keys equal to their field names. There is no file part, so only text parameters are
 * sent, unlike the add request.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageEditResponse;

import java.util.Map;

/**
 * 短评-编辑接口-短评
 */
public class TalkmessageEditRequest implements HyyRequest<TalkmessageEditResponse> {

    private static final long serialVersionUID = 4487928235787954769L;
    //短评id
    private Long talkmessageId;

    //会议id
    private Long conferenceId;

    //修改人用户id
    private Long userId;

    //短评内容
    private String content;

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(this.talkmessageId, "talkmessageId");
        RequestCheckUtils.checkNotEmpty(this.userId, "userId");
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
        // content is checked with the same helper as the ids, so an edit cannot be sent without
        // new text.
        RequestCheckUtils.checkNotEmpty(this.content, "content");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkmessage.edit";
    }

    @Override
    public Class<TalkmessageEditResponse> getResponseClass() {
        return TalkmessageEditResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        // The same four fields validated in check() are sent here, so every value passed on has
        // been checked first.
        txtParams.put("talkmessageId", this.talkmessageId);
        txtParams.put("conferenceId", this.conferenceId);
        txtParams.put("userId", this.userId);
        txtParams.put("content", this.content);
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
