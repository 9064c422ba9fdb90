/*
 * Fetches one page of posts for a conference, optionally narrowed to one group, and maps each
 * Talkmessage to a BbsContentEntiy with author, position, date, counts and image names. Results
 * land in list and bbs_page, which callers read through the getters. A page with a zero total
 * count still returns SUCCESS but leaves both unchanged from the last run.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.request.TmGroupTalkmessagesGetRequest;
import com.welravia.hyy.api.response.TmGroupTalkmessagesGetResponse;

import java.util.ArrayList;
import java.util.List;

public class TalkmessagesPageGetTask extends AbsCommonTask {

	private Page<Talkmessage> bbs_page;
	private List<BbsContentEntiy> list = new ArrayList<BbsContentEntiy>();
	
	
	
	public TalkmessagesPageGetTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		
	}

	@Override
	protected Integer doInBackground(Object... params) {

		TmGroupTalkmessagesGetRequest request = new TmGroupTalkmessagesGetRequest();
		// params holds four values in order: conference id, page size, page number and group id.
		// The array needs all four slots even when no group is wanted, because params[3] is always
		// read.
		request.setTdConferenceId((Long)params[0]);
		request.setNumPerPage((Integer)params[1]);
		request.setPageNum((Integer)params[2]);
		// A null group id leaves the group filter unset, so the request covers the whole
		// conference.
		if (params[3] != null) {
			request.setTmGroupId((Long)params[3]);
		}
		try {
			TmGroupTalkmessagesGetResponse response = client.execute(request);

			if (response != null && response.getPage() != null && response.getPage().getTotalCount() > 0) {
				list.clear(); 

				for (Talkmessage talkmessage : response.getPage().getResult()) {
					BbsContentEntiy myEntiy=new BbsContentEntiy();
					myEntiy.setUserid(talkmessage.getTdUserId());
					myEntiy.setId(talkmessage.getId());
					myEntiy.setConferenceId(talkmessage.getTdConferenceId());
					myEntiy.setName(talkmessage.getUserInfo().getName());
					myEntiy.setContent(talkmessage.getContent());
					if (talkmessage.getUserInfo().getJob() != null) {
						// The job is wrapped in parentheses, so a job of Manager becomes
						// "(Manager)", unlike the comment page task, which stores it bare.
						myEntiy.setPosition("(" + talkmessage.getUserInfo().getJob()+ ")");
					}
					if (talkmessage.getCreatedate() != null) {
						myEntiy.setSendDate(Tools.getDateBy24(talkmessage.getCreatedate()).toString());
					}
					// Click and comment counts are turned into strings for display.
					myEntiy.setReadCount(talkmessage.getClickcount().toString());
					myEntiy.setReplyCount(talkmessage.getCommentcount().toString());
					myEntiy.setImgUrls(talkmessage.getPicturename());
					System.out.println("imgUrl = "+myEntiy.getImgUrls());
					myEntiy.setPicturenameThum(talkmessage.getPicturenameThum());
					System.out.println("PicturenameThum = "+myEntiy.getPicturenameThum());
					
					list.add(myEntiy);
				}
				bbs_page = response.getPage();
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
        return AsyncUpdate.SUCCESS;
	}

	public List<BbsContentEntiy> getList() {
		return list;
	}

	public void setList(List<BbsContentEntiy> list) {
		this.list = list;
	}

	public Page<Talkmessage> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<Talkmessage> bbs_page) {
		this.bbs_page = bbs_page;
	}

}
