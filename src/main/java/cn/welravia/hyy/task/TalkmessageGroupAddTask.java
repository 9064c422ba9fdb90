/*
 * Creates a discussion group in a conference from four positional arguments: conference id, user
 * id, group name and intro. Only a return code of "1" yields SUCCESS; any other code or an
 * ApiException yields FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.TalkmessageGroupAddRequest;
import com.welravia.hyy.api.response.TalkmessageGroupAddResponse;

public class TalkmessageGroupAddTask extends AbsCommonTask {

	public TalkmessageGroupAddTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		String groupName = (String) params[2];
		String intro = (String) params[3];
		TalkmessageGroupAddRequest request = new TalkmessageGroupAddRequest();
		request.setConferenceId(conferenceId);
		request.setUserId(userId);
		request.setGroupName(groupName);
		request.setIntro(intro);

		try {
			TalkmessageGroupAddResponse response = client.execute(request);
			if (response.getReturnCode().equals("1")) { // 说明返回值正常，不论有无记录
				return AsyncUpdate.SUCCESS;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}

		// Reached when the call completes but the return code is not "1".
		return AsyncUpdate.FAIL;
	}

}
