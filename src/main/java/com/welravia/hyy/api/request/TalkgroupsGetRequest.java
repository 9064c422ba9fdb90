/*
 * Asks for the comment groups of one conference through the API method hyy.talkgroups.get and
 * reads the reply as TalkgroupsGetResponse. The conference id is the only field: check() requires
 * it and getTextParams() sends it under the key conferenceId.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkgroupsGetResponse;

import java.util.Map;

/**
 * 短评-分组查询接口
 */
public class TalkgroupsGetRequest implements HyyRequest<TalkgroupsGetResponse> {

    private static final long serialVersionUID = 4487928235787954769L;
    //会议id
    private Long conferenceId;

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkgroups.get";
    }

    @Override
    public Class<TalkgroupsGetResponse> getResponseClass() {
        return TalkgroupsGetResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        txtParams.put("conferenceId", this.conferenceId);
        return txtParams;
    }

    @Override
    public Long getTimestamp() {
        // No timestamp is stored for this request, so null is returned and setTimestamp keeps
        // nothing.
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
