/*
 * Deletes a talk message given as a BbsContentEntiy in params[0], sending its conference id, id
 * and user id. Return code "1" gives SUCCESS; any other code prints the server msg and gives FAIL,
 * and an ApiException also gives FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.BbsContentEntiy;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.TalkmessageRemoveRequest;
import com.welravia.hyy.api.response.TalkmessageRemoveResponse;

public class RemoveTalkMessageTask extends AbsCommonTask{
	
	public RemoveTalkMessageTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		BbsContentEntiy myEntity = (BbsContentEntiy) params[0];
		
		TalkmessageRemoveRequest req = new TalkmessageRemoveRequest();
		
		TalkmessageRemoveResponse response = null;
		try {
			req.setConferenceId(myEntity.getConferenceId());
			// The entity's own id is sent as the talk message id.
			req.setTalkmessageId(myEntity.getId());
			req.setUserId(myEntity.getUserid());
			
			response = client.execute(req);
			// Return code "1" is the only success value.
			if(!response.getReturnCode().equals("1")){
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
