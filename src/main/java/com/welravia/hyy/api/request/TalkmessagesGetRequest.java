/*
 * Asks for all the short comments of one conference in a single call through the API method
 * hyy.talkmessages.get and reads the reply as TalkmessagesGetResponse. The single field,
 * conferenceId, is required by check() and is the only text parameter. There are no paging or
 * filter fields.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessagesGetResponse;

import java.util.Map;

/**
 * 短评-查询接口-批量
 */
public class TalkmessagesGetRequest implements HyyRequest<TalkmessagesGetResponse> {

    private static final long serialVersionUID = 4487928235787954769L;

    //会议id
    private Long conferenceId;

    @Override
    public void check() throws ApiRuleException {
        // Without a conference id the batch query fails here.
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkmessages.get";
    }

    @Override
    public Class<TalkmessagesGetResponse> getResponseClass() {
        return TalkmessagesGetResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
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

    public Long getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }
}
