/*
 * Lists the short-comment groups of one conference through the API method
 * hyy.talkmessagegroups.get and reads the reply as TalkmessageGroupsGetResponse. conferenceId is
 * the only field: check() requires it and it is sent under the key conferenceId. The timestamp
 * methods keep nothing.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageGroupsGetResponse;

import java.util.Map;

/**
 * 短评分组-查询接口
 *
 */
public class TalkmessageGroupsGetRequest implements HyyRequest<TalkmessageGroupsGetResponse> {

	// 会议id
	private Long conferenceId;
	@Override
	public String getApiMethodName() {
		return "hyy.talkmessagegroups.get";
	}

	/**
     * 获取相应的文本参数结构
     *
     * @return 文本参数结构
     */
    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        txtParams.put("conferenceId",this.conferenceId);
        return txtParams;
    }

    /**
     * 获取请求时间戳 
     *
     * @return 始终为null
     */
    @Override
    public Long getTimestamp(){
    	return null;
    }
    @Override
    public void setTimestamp(Long timestamp){
    	
    }
	@Override
	public Class<TalkmessageGroupsGetResponse> getResponseClass() {
		return TalkmessageGroupsGetResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		// The conference id is the only input, so a request without it fails here.
		RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
	}

	public Long getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

}
