/*
 * Sends a password request for a login id within a conference, taking the conference id (Long) and
 * the login id (String) as the first two parameters. It reports SUCCESS only when the reply's
 * return code is exactly "1".
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.UserPwdGetRequest;
import com.welravia.hyy.api.response.UserPwdGetResponse;

public class GetPwdTask extends AbsCommonTask {

	public GetPwdTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		String loginId = (String) params[1];
		UserPwdGetRequest req = new UserPwdGetRequest();
		req.setConferenceId(conferenceId);
		req.setLoginid(loginId);
		try {
			UserPwdGetResponse response = client
					.execute(req);
			System.out.println(response.getMsg());
			// A return code other than "1" (no SMS sent) returns 0, as an ApiException does.
			if (!response.getReturnCode().equals("1")) {
				System.out.println("GetPwdTask:" + response.getMsg());
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

}
