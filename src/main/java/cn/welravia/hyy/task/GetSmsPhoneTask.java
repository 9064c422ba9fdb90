/*
 * Asks the server for the caller number behind an uplink SMS. The request uses phone type "1", the
 * called number from string resources, and the value saved in config under cn.welravia.hyy.imsi as
 * the ID code. On return code "1", the caller's number is saved in config under two keys and in
 * Constant.localPhoneNum. Any exception, not only ApiException, ends in FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.source.R;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.request.EntSmsUpLinkGetRequest;
import com.welravia.hyy.api.response.EntSmsUplinkGetResponse;

public class GetSmsPhoneTask extends AbsCommonTask {

	public GetSmsPhoneTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		EntSmsUpLinkGetRequest smsRequest = new EntSmsUpLinkGetRequest();
		try {
			smsRequest.setPhoneType("1");
			smsRequest.setCalledTelno(mContext.getString(R.string.call_num));
			smsRequest.setIDCode(Tools.getConfig(mContext,
					"cn.welravia.hyy.imsi"));
			System.out.println(Tools.getConfig(mContext,
					"cn.welravia.hyy.imsi"));
			EntSmsUplinkGetResponse response = client
					.execute(smsRequest);// 执行

			// A null return code, or any code other than "1", fails without touching the saved
			// number.
			if ((response.getReturnCode() != null)
					&& (response.getReturnCode().equals("1"))) {
				String phonenum = response.getEntSmsUplink().getCallerTelno();
				Tools.saveConfig(mContext, "cn.welravia.mnn.phonenum",
						phonenum);
				// 存入全局变量
				Constant.localPhoneNum = phonenum;
				// 保存配置文件
				Tools.saveConfig(mContext, "LOCAL_PHONE_NUM_KEY",
						Constant.localPhoneNum);
			} else {
				return AsyncUpdate.FAIL;
			}
		} catch (Exception e) {
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

}
