/*
 * Sends one private message through the API client: the entity given as the first argument is
 * copied field by field into an add request, an image is attached when one is present, and the
 * server's return code becomes a SUCCESS or FAIL result.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.SendSMSEntity;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.FileItem;
import com.welravia.hyy.api.request.PrivatemessagesAddRequest;
import com.welravia.hyy.api.response.PrivatemessagesAddResponse;

public class SendSMSMsgTask extends AbsCommonTask {

	public SendSMSMsgTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] must be a SendSMSEntity, or the cast throws before any request is built.
		SendSMSEntity myEntity = (SendSMSEntity) params[0];
		PrivatemessagesAddRequest req = new PrivatemessagesAddRequest();

		req.setContent(myEntity.getContent());
		req.setFromuserid(myEntity.getFromuserId());
		req.setImsi(myEntity.getImsi());
		req.setParentid(myEntity.getParentId());
		req.setPicturename(myEntity.getPictureName());
		req.setTdConferenceId(myEntity.getConferenceId());
		req.setTouserids(myEntity.getToUserId());

		if (myEntity.getmContent() != null) {
			req.setContent(myEntity.getContent());
		}
		// 图片
		if (myEntity.getmContent() != null) {
			// The attachment is named from the current clock in milliseconds, so a clock of
			// 123456789 gives 123456789.jpg.
			req.setFileItem(new FileItem(System.currentTimeMillis() + ".jpg",
					myEntity.getmContent()));
		}
		try {
			PrivatemessagesAddResponse response = client.execute(req);

			// Only the string "1" counts as success; any other code prints the raw body and
			// message and yields FAIL.
			if (!response.getReturnCode().equals("1")) {
				System.out.println("result:" + response.getBody());
				System.out.println("Msg:" + response.getMsg());
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}

		return AsyncUpdate.SUCCESS;
	}
}
