/*
 * Deletes one reply under a talk message. It sends the conference id, the reply's own id, the
 * parent message id and the user id from the CommentsEntity in params[0]. It returns SUCCESS only
 * for return code "1"; any other code prints the server msg and gives FAIL, and an ApiException
 * also gives FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.CommentsEntity;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.TalkcommentRemoveRequest;
import com.welravia.hyy.api.response.TalkcommentRemoveResponse;

public class RemoveMessageReplyTask extends AbsCommonTask{
	
	public RemoveMessageReplyTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		CommentsEntity myEntity = (CommentsEntity) params[0];
		
		TalkcommentRemoveRequest req = new TalkcommentRemoveRequest();
		
		TalkcommentRemoveResponse response = null;
		try {
			req.setConferenceId(myEntity.getConferenceId());
			// The entity's own id is the comment id, and talkmessageId names the parent message.
			req.setTalkcomentId(myEntity.getId());
			req.setTalkmessageId(myEntity.getTalkmessageId());
			req.setUserId(myEntity.getUserId());
			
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
