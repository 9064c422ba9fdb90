/*
 * Describes one paged query of short comments in a conference, optionally narrowed to one comment
 * group. Callers fill the fields through the setters and call check() to validate them.
 * getTextParams() then exposes the fields as a text-parameter map, next to the fixed API method
 * name and the response class the reply is parsed into. No timestamp is kept.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TmGroupTalkmessagesGetResponse;

import java.util.Map;

/**
 * 短评分页查询（可按分组）
 */
public class TmGroupTalkmessagesGetRequest implements HyyRequest<TmGroupTalkmessagesGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	/**
	 * Required by check(); sent under the key "tdConferenceId".
	 */
	private Long tdConferenceId; // 会议ID
	/**
	 * Page size; required, but any value passes, including zero or negative ones.
	 */
	private Integer numPerPage; // 每页记录数
	private Integer pageNum; // 页码，从1开始
	private Long tmGroupId; // 短评分组ID，可为空

	@Override
	public void check() throws ApiRuleException {
		// Only the conference and the two paging values are required, and only for presence: no
		// range check is made, so pageNum 0 passes despite pages counting from 1.
		RequestCheckUtils.checkNotEmpty(tdConferenceId, "tdConferenceId");
		RequestCheckUtils.checkNotEmpty(numPerPage, "numPerPage");
		RequestCheckUtils.checkNotEmpty(pageNum, "pageNum");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.tmgroup.talkmessages.get";
	}

	@Override
	public Class<TmGroupTalkmessagesGetResponse> getResponseClass() {
		return TmGroupTalkmessagesGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		// Keys are the field names; tmGroupId is put even when unset, so HyyHashMap's handling of
		// a null value decides what is sent for it.
		txtParams.put("tdConferenceId", tdConferenceId);
		txtParams.put("numPerPage", numPerPage);
		txtParams.put("pageNum", pageNum);
		txtParams.put("tmGroupId", tmGroupId);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		// Timestamps are not stored: this getter returns null and setTimestamp discards its
		// argument.
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public void setNumPerPage(Integer numPerPage) {
		this.numPerPage = numPerPage;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public void setTmGroupId(Long tmGroupId) {
		this.tmGroupId = tmGroupId;
	}

}
