/*
 * Asks for the comments in one comment group through the API method hyy.talkcomments.get and reads
 * the reply as TalkcommentsGetResponse. Its one input, talkmessageId, must be set before check()
 * runs, and it is the only text parameter sent. No timestamp is held.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkcommentsGetResponse;

import java.util.Map;

/**
 * 评论-查询接口
 */
public class TalkcommentsGetRequest implements HyyRequest<TalkcommentsGetResponse> {

    private static final long serialVersionUID = 4487928235787954769L;

    //评论留言组id
    private Long talkmessageId;

    @Override
    public void check() throws ApiRuleException {
        // A request without talkmessageId fails here, before any text parameters are built.
        RequestCheckUtils.checkNotEmpty(this.talkmessageId, "talkmessageId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkcomments.get";
    }

    @Override
    public Class<TalkcommentsGetResponse> getResponseClass() {
        return TalkcommentsGetResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        // The Long is put as it is, and HyyHashMap is then returned as a Map<String, String>.
        txtParams.put("talkmessageId", this.talkmessageId);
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
}
