/*
 * Fetches the private messages a user has sent in a conference and maps each one into a
 * SmsReceveEntity. The conference id and the user id arrive as Long parameters. After a successful
 * run, onPostExecute replaces Constant.sendSMSList with the mapped entries; on failure the shared
 * list is left unchanged.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.request.PrivatemessagesSendGetRequest;
import com.welravia.hyy.api.response.PrivatemessagesSendGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSendSMSListTask extends AbsCommonTask {
	/**
	 * Per-task buffer, filled in the background and published in onPostExecute.
	 */
	List<SmsReceveEntity> list;

	public GetSendSMSListTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		list = new ArrayList<SmsReceveEntity>();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		PrivatemessagesSendGetRequest req = new PrivatemessagesSendGetRequest();
		req.setConferenceId(conferenceId);
		req.setUserId(userId);
		try {
			PrivatemessagesSendGetResponse response = client
					.execute(req);
			// A null list fails; an empty one succeeds and simply empties Constant.sendSMSList.
			if (response.getPrivatemessages() == null) {
				return AsyncUpdate.FAIL;
			}
			for (Privatemessage privatemessage : response
					.getPrivatemessages()) {
				SmsReceveEntity myEntity = new SmsReceveEntity();
				myEntity.setId(privatemessage.getId());
				// Messages without user info are still kept; their name, position and user id are
				// then left unset.
				if (privatemessage.getUserInfo() != null) {
					myEntity.setName(privatemessage.getUserInfo().getName());// 用户名
					if (privatemessage.getUserInfo().getJob() != null) {
						// The position is the job in parentheses, so Engineer becomes (Engineer).
						myEntity.setPosition("("
								+ privatemessage.getUserInfo().getJob()
								+ ")");
					}
				}

				myEntity.setContent(privatemessage.getContent());
				// The send date is formatted only when present.
				if (privatemessage.getCreatedate() != null)
					myEntity.setSendDate(Tools.getDateBy24(privatemessage
							.getCreatedate()));
				myEntity.setConid(privatemessage.getTdConferenceId());
				if (privatemessage.getUserInfo() != null)
					myEntity.setUserid(privatemessage.getUserInfo().getId());
				myEntity.setImgUrls(privatemessage.getPicturename());
				myEntity.setPicturenameThum(privatemessage
						.getPicturenameThum());
				list.add(myEntity);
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
			Constant.sendSMSList.clear();
			// The list is cleared first, so an empty result leaves Constant.sendSMSList empty
			// rather than stale.
			if (list != null && list.size() > 0) {
				Constant.sendSMSList.addAll(list);
			}
		}
		super.onPostExecute(result);
	}

}
