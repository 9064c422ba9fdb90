package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkcommentPageGetResponse;

import java.util.Map;

/**
 * 回帖分页查询
 */
public class TalkcommentPageGetRequest implements HyyRequest<TalkcommentPageGetResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long tdTalkmessageId; // 短评ID
	private Integer numPerPage; // 每页记录数
	private Integer pageNum; // 页码，从1开始

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(tdTalkmessageId, "tdTalkmessageId");
		RequestCheckUtils.checkNotEmpty(numPerPage, "numPerPage");
		RequestCheckUtils.checkNotEmpty(pageNum, "pageNum");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.talkcomment.page.get";
	}

	@Override
	public Class<TalkcommentPageGetResponse> getResponseClass() {
		return TalkcommentPageGetResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("tdTalkmessageId", tdTalkmessageId);
		txtParams.put("numPerPage", numPerPage);
		txtParams.put("pageNum", pageNum);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setTdTalkmessageId(Long tdTalkmessageId) {
		this.tdTalkmessageId = tdTalkmessageId;
	}

	public void setNumPerPage(Integer numPerPage) {
		this.numPerPage = numPerPage;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

}
