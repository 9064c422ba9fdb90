/*
 * Loads one forum message, given the message id and the conference id as Long parameters in that
 * order. It copies the message's author, job, content, send date, counters and picture names into
 * a BbsContentEntiy. On SUCCESS, onPostExecute publishes the entity through Constant.oneBBSMsg; on
 * FAIL the shared value is left as it was.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.request.TalkmessageGetRequest;
import com.welravia.hyy.api.response.TalkmessageGetResponse;

public class GetOneBbsMsgTask extends AbsCommonTask {
	/**
	 * Created in the constructor and reassigned nowhere else. If the server returns no message, it
	 * keeps no fields set, yet the task still reports SUCCESS.
	 */
	private BbsContentEntiy myEntiy;

	public GetOneBbsMsgTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		myEntiy = new BbsContentEntiy();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long msgId = (Long) params[0];
		Long conferenceId = (Long) params[1];
		TalkmessageGetRequest req = new TalkmessageGetRequest();
		req.setTalkmessageId(msgId);
		req.setConferenceId(conferenceId);
		try {

			TalkmessageGetResponse response = client
					.execute(req);
			if (response.getTalkmessage() != null) {
				System.out.println("user Name2:"
						+ response.getTalkmessage().getUserInfo().getName());
				Talkmessage myTalkmessage = response.getTalkmessage();
				myEntiy.setId(myTalkmessage.getId());
				myEntiy.setConferenceId(myTalkmessage.getTdConferenceId());
				myEntiy.setUserid(myTalkmessage.getTdUserId());
				myEntiy.setName(myTalkmessage.getUserInfo().getName());
				myEntiy.setPosition(myTalkmessage.getUserInfo().getJob());
				myEntiy.setContent(myTalkmessage.getContent());
				// The send date is formatted only when present. The click and comment counters
				// below are turned into strings with toString, so the server is expected to supply
				// both.
				if (myTalkmessage.getCreatedate() != null)
					myEntiy.setSendDate(Tools.getDateBy24(myTalkmessage
							.getCreatedate()));
				myEntiy.setReadCount(myTalkmessage.getClickcount().toString());
				myEntiy.setReplyCount(myTalkmessage.getCommentcount()
						.toString());

				// Full picture names and thumbnail names are passed through unchanged.
				myEntiy.setImgUrls(myTalkmessage.getPicturename());
				myEntiy.setPicturenameThum(myTalkmessage.getPicturenameThum());
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == AsyncUpdate.SUCCESS) {
			if (myEntiy != null) {
				Constant.oneBBSMsg = myEntiy;
			}else{
				Constant.oneBBSMsg = null;
			}
		}
		super.onPostExecute(result);
	}

}
