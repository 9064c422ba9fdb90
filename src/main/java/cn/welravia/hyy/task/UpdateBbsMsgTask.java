/*
 * Edits an existing post: the conference id, new content, post id and author id are read from the
 * BbsContentEntiy given as the first argument and sent as an edit request. Only a return code of
 * "1" yields SUCCESS; any other code or an ApiException yields FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.BbsContentEntiy;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.TalkmessageEditRequest;
import com.welravia.hyy.api.response.TalkmessageEditResponse;

public class UpdateBbsMsgTask extends AbsCommonTask{

	public UpdateBbsMsgTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {

		BbsContentEntiy myBbsMsgEntity = (BbsContentEntiy) params[0];
		TalkmessageEditRequest req = new TalkmessageEditRequest();

		try {
			req.setConferenceId(myBbsMsgEntity.getConferenceId());
			req.setContent(myBbsMsgEntity.getContent());
			req.setTalkmessageId(myBbsMsgEntity.getId());
			req.setUserId(myBbsMsgEntity.getUserid());

			TalkmessageEditResponse response = client.execute(req);
			if (!response.getReturnCode().equals("1")) {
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
