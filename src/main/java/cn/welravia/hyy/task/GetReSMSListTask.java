/*
 * Fetches the private messages a user has received in a conference and maps each one into a
 * SmsReceveEntity. The parameters are the conference id and the user id, both Long. After a
 * successful run, onPostExecute replaces the shared Constant.smsList with the mapped list.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.request.PrivatemessagesReceiveGetRequest;
import com.welravia.hyy.api.response.PrivatemessagesReceiveGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetReSMSListTask extends AbsCommonTask {
	/**
	 * Collected by doInBackground and copied into Constant.smsList only on success.
	 */
	private List<SmsReceveEntity> list;

	public GetReSMSListTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		list = new ArrayList<SmsReceveEntity>();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		PrivatemessagesReceiveGetRequest req = new PrivatemessagesReceiveGetRequest();
		req.setConferenceId(conferenceId);
		req.setUserId(userId);

		try {
			PrivatemessagesReceiveGetResponse response = client
					.execute(req);
			// A null list means failure and the server's message is printed; an empty list still
			// succeeds and clears Constant.smsList.
			if (response.getPrivatemessages() == null) {
				System.out.println(response.getMsg());
				return AsyncUpdate.FAIL;
			} else {
				for (Privatemessage privatemessage : response
						.getPrivatemessages()) {
					SmsReceveEntity myEntity = new SmsReceveEntity();
					myEntity.setId(privatemessage.getId());
					// Each message is expected to carry user info, which supplies the name, job
					// and user id.
					myEntity.setName(privatemessage.getUserInfo().getName());
					myEntity.setContent(privatemessage.getContent());
					// The job is wrapped in parentheses, so Manager becomes (Manager); with no
					// job, the position stays unset.
					if (privatemessage.getUserInfo().getJob() != null) {
						myEntity.setPosition("("
								+ privatemessage.getUserInfo().getJob() + ")");
					}

					if (privatemessage.getCreatedate() != null)
						myEntity.setSendDate(Tools.getDateBy24(privatemessage
								.getCreatedate()));
					myEntity.setConid(privatemessage.getTdConferenceId());
					myEntity.setUserid(privatemessage.getUserInfo().getId());

					myEntity.setPicturenameThum(privatemessage
							.getPicturenameThum());
					myEntity.setImgUrls(privatemessage.getPicturename());
					list.add(myEntity);
				}
			}
		} catch (ApiException e) {
			// A failed call returns 0 and leaves Constant.smsList untouched.
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == AsyncUpdate.SUCCESS) {
			// Clearing happens only on success, just before the new entries are added.
			Constant.smsList.clear();
			if (list != null) {
				Constant.smsList.addAll(list);
			}
		}
		super.onPostExecute(result);
	}

}
