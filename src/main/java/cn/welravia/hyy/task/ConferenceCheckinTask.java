/*
 * Checks a user in to a conference with a scanned QR code and the device IMEI, returning SUCCESS
 * on reply code "1" and keeping the server's message for the caller.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.ConferenceCheckinRequest;
import com.welravia.hyy.api.response.ConferenceCheckinResponse;

public class ConferenceCheckinTask extends AbsCommonTask {

	public ConferenceCheckinTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	/**
	 * Filled from the reply before its code is tested, so it holds the server's text after a
	 * failed check-in too; it stays empty when execute throws.
	 */
	String return_msg = "";

	public String getReturn_msg() {
		return return_msg;
	}

	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String qrcode = (String) params[0];
		Long userId = (Long) params[1];
		String imei = (String) params[2];
		ConferenceCheckinRequest request = new ConferenceCheckinRequest();
		request.setQrcode(qrcode);
		request.setUserId(userId);
		request.setImei(imei);
		
		try {
			ConferenceCheckinResponse response = client.execute(request);
			return_msg = response.getMsg();
			if (response.getReturnCode().equals("1")) {
			} else {
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

}
