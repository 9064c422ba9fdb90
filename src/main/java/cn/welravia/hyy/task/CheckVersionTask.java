/*
 * Asks the server for client version details and, when the reply code is "1" with a non-null
 * version, stores it in Constant.clientversion for other code to read.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.util.Constant;

import com.welravia.hyy.api.request.ClientversionGetRequest;
import com.welravia.hyy.api.response.ClientversionGetResponse;

/**
 * 检查版本更新Task
 *
 */
public class CheckVersionTask extends AbsCommonTask {

	public CheckVersionTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long clientId = (Long) params[0];
		ClientversionGetRequest verRequest = new ClientversionGetRequest();
		ClientversionGetResponse response;
		try {
			response = client.execute(verRequest);
			// Only code "0" returns FAIL; a code other than "1" or "0" still ends in SUCCESS,
			// leaving Constant.clientversion unchanged.
			if (response.getReturnCode().equals("1")) {
				if (response.getClientversion() != null) {
					// 成功
					Constant.clientversion = response.getClientversion();
				}
			} else if (response.getReturnCode().equals("0")) {
				return AsyncUpdate.FAIL;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}

		return AsyncUpdate.SUCCESS;
	}

}
