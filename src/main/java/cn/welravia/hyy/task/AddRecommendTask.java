/*
 * Submits a user recommendation for a conference and maps the reply to SUCCESS on code "1", and to
 * FAIL on any other code or on ApiException.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.RecommendAddRequest;
import com.welravia.hyy.api.response.RecommendAddResponse;

public class AddRecommendTask extends AbsCommonTask {

	public AddRecommendTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params order: conference id (Long), login user id (Long), recommendation text (String).
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		String content = (String) params[2];
		RecommendAddRequest req = new RecommendAddRequest();
		req.setConferenceId(conferenceId);
		req.setContent(content);
		req.setLoginUserId(userId);
		try {
			RecommendAddResponse response = client.execute(req);
			// The empty branch is the success path; execution continues to the SUCCESS return at
			// the end.
			if (response.getReturnCode().equals("1")) {
				
			} else {
				System.out.println("msg:" + response.getMsg());
				
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	

}
