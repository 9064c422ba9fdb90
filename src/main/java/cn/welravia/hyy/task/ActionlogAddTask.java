/*
 * Sends one user action log entry to the server in the background and returns SUCCESS only when
 * the reply code is "1".
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.ActionlogAddRequest;
import com.welravia.hyy.api.response.ActionlogAddResponse;

/**
 * 添加用户行为日志 Task
 *
 */
public class ActionlogAddTask extends AbsCommonTask {

	public ActionlogAddTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		ActionlogAddRequest req = new ActionlogAddRequest();
		// params must hold, in order, conference id and user id as Long, function type as Integer,
		// then module name, conference name and url as String; another type throws
		// ClassCastException.
		req.setConferenceId((Long) params[0]);
		req.setUserId((Long) params[1]);
		req.setFunctionType((Integer) params[2]);
		req.setModuleName((String) params[3]);
		req.setConferenceName((String) params[4]);
		req.setUrl((String) params[5]);
		try {
			final ActionlogAddResponse response = client
					.execute(req);
			if (response.getReturnCode().equals("1")) {
				return AsyncUpdate.SUCCESS;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.FAIL;
	}

}
