/*
 * Fetches one page of comments on a talk message and turns each into a CommentsEntity for display.
 * doInBackground reads the message id, page size and page number from its arguments. When the
 * server reports a positive total count, it replaces the contents of list and keeps the raw page
 * in bbs_page; callers read both through the getters after the task ends. An empty or missing page
 * still returns SUCCESS but leaves list and bbs_page as the previous run left them.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.CommentsEntity;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.domain.Talkcomment;
import com.welravia.hyy.api.request.TalkcommentPageGetRequest;
import com.welravia.hyy.api.response.TalkcommentPageGetResponse;

import java.util.ArrayList;
import java.util.List;

public class TalkcommentPageGetTask extends AbsCommonTask {

	private Page<Talkcomment> bbs_page;
	/**
	 * Created once and cleared only when a non-empty page arrives, so a reference taken through
	 * getList sees the list refilled in place.
	 */
	private List<CommentsEntity> list = new ArrayList<CommentsEntity>();

	public TalkcommentPageGetTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// Arguments are positional: message id (Long), items per page (Integer) and page number
		// (Integer); a wrong type throws ClassCastException.
		Long tdTalkmessageId = (Long) params[0];
		Integer numPerPage = (Integer) params[1];
		Integer pageNum = (Integer) params[2];

		TalkcommentPageGetRequest request = new TalkcommentPageGetRequest();
		request.setTdTalkmessageId(tdTalkmessageId);
		request.setNumPerPage(numPerPage);
		request.setPageNum(pageNum);

		try {
			TalkcommentPageGetResponse response = client.execute(request);
			if (response != null && response.getPage() != null
					&& response.getPage().getTotalCount() > 0) {
				list.clear();

				for (Talkcomment talkcomment : response.getPage().getResult()) {
					CommentsEntity myEntity = new CommentsEntity();
					myEntity.setId(talkcomment.getId());
					myEntity.setName(talkcomment.getUserInfo().getName());
					// The job is stored as returned, without brackets, and only when present, so a
					// missing job leaves the entity's position untouched.
					if (talkcomment.getUserInfo().getJob() != null) {
						myEntity.setPosition(talkcomment.getUserInfo().getJob());
					}
					if (talkcomment.getCreatedate() != null) {
						myEntity.setSendDate(Tools.getDateBy24(
								talkcomment.getCreatedate()).toString());
					}
					myEntity.setConferenceId(talkcomment.getTdConferenceId());
					myEntity.setUserId(talkcomment.getTdUserId());
					myEntity.setTalkmessageId(talkcomment.getTdTalkmessageId());
					myEntity.setContent(talkcomment.getContent());
					this.list.add(myEntity);
				}
				bbs_page = response.getPage();
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	public List<CommentsEntity> getList() {
		return list;
	}

	public void setList(List<CommentsEntity> list) {
		this.list = list;
	}

	public Page<Talkcomment> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<Talkcomment> bbs_page) {
		this.bbs_page = bbs_page;
	}
}
