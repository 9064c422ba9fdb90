/*
 * Fetches a single short comment by its id within a conference through the API method
 * hyy.talkmessage.get and reads the reply as TalkmessageGetResponse. check() requires both ids,
 * and they are the only text parameters. Timestamps are neither stored nor sent.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageGetResponse;

import java.util.Map;

/**
 * 短评-查询接口-短评
 */
public class TalkmessageGetRequest implements HyyRequest<TalkmessageGetResponse> {

    private static final long serialVersionUID = 4487928235787954769L;

    //短评id
    private Long talkmessageId;

    //会议id
    private Long conferenceId;

    @Override
    public void check() throws ApiRuleException {
        // A null in either id fails validation, and talkmessageId is checked before conferenceId.
        RequestCheckUtils.checkNotEmpty(this.talkmessageId, "talkmessageId");
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkmessage.get";
    }

    @Override
    public Class<TalkmessageGetResponse> getResponseClass() {
        return TalkmessageGetResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        // Both ids go out under their field names, matching the names used in check().
        txtParams.put("talkmessageId", this.talkmessageId);
        txtParams.put("conferenceId", this.conferenceId);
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
}
