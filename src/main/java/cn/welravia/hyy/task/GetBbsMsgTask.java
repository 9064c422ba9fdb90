/*
 * Fetches the talk messages of one conference through the shared API client and turns each one
 * into a BbsContentEntiy, which the post-execute step then copies into the shared
 * Constant.bbsList. The conference id must be passed as the first parameter, as a Long. Messages
 * build up in the task's own list during the background step. The shared list is replaced only
 * when that step returns SUCCESS, so a failed fetch leaves the earlier messages in place.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.request.TalkmessagesGetRequest;
import com.welravia.hyy.api.response.TalkmessagesGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetBbsMsgTask extends AbsCommonTask{
	private List<BbsContentEntiy> list = new ArrayList<BbsContentEntiy>();

	public GetBbsMsgTask(AsyncUpdate asyncUpdate,Context mContext, int asyncUpdateType) {
		super(asyncUpdate, mContext,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conId = (Long) params[0];
		TalkmessagesGetRequest talkMsgReg = new TalkmessagesGetRequest();
		talkMsgReg.setConferenceId(conId);
		try {
			TalkmessagesGetResponse res = client.execute(talkMsgReg);
			// A null response or message list is not a failure: the task returns SUCCESS with an
			// empty list, which then clears Constant.bbsList.
			if(res != null && res.getTalkmessages()!=null){
				for(Talkmessage entiy : res.getTalkmessages()){
					BbsContentEntiy myEntiy = new BbsContentEntiy();
					myEntiy.setUserid(entiy.getTdUserId());
					myEntiy.setId(entiy.getId());
					myEntiy.setConferenceId(entiy.getTdConferenceId());
					myEntiy.setUserid(entiy.getTdUserId());
					myEntiy.setName(entiy.getUserInfo().getName());
					myEntiy.setContent(entiy.getContent());
					if(entiy.getUserInfo().getJob() != null)
					myEntiy.setPosition("("+entiy.getUserInfo().getJob()+")");
					if(entiy.getCreatedate() != null)
					myEntiy.setSendDate(Tools.getDateBy24(((entiy.getCreatedate()))).toString());
					myEntiy.setReadCount(entiy.getClickcount().toString());
					myEntiy.setReplyCount(entiy.getCommentcount().toString());
					myEntiy.setImgUrls(entiy.getPicturename());
					myEntiy.setPicturenameThum(entiy.getPicturenameThum());
					list.add(myEntiy);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if(result == AsyncUpdate.SUCCESS){
			Constant.bbsList.clear();
			Constant.bbsList.addAll(list);
		}
		super.onPostExecute(result);
	}
	
}
