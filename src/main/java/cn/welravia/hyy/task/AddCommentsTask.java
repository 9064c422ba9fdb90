/*
 * Posts one comment on a forum message, built from the RequestCommentsEntity passed as the first
 * param, and returns SUCCESS when the server replies with code "1".
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.CommentsEntity;
import cn.welravia.entity.RequestCommentsEntity;
import cn.welravia.util.Constant;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.TalkcommentAddRequest;
import com.welravia.hyy.api.response.TalkcommentAddResponse;

public class AddCommentsTask extends AbsCommonTask {
	private CommentsEntity myCommentsEntity;

	public AddCommentsTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// The cast needs a RequestCommentsEntity at params[0]; its talkmessageId is sent as the
		// request's tdTalkmessageId.
		RequestCommentsEntity myEntity = (RequestCommentsEntity) params[0];
		TalkcommentAddRequest req = new TalkcommentAddRequest();
		try{
			System.out.println("conID:"+myEntity.getConferenceId());
			System.out.println("loginUserID:"+myEntity.getLoginUserId());
			System.out.println("talkID:"+myEntity.getTalkmessageId());
			System.out.println("ismi:"+myEntity.getImsi());
			System.out.println("content:"+myEntity.getContent());
			req.setConferenceId(myEntity.getConferenceId());
			req.setContent(myEntity.getContent());
			req.setImsi(myEntity.getImsi());
			req.setLoginUserId(myEntity.getLoginUserId());
			req.setTdTalkmessageId(myEntity.getTalkmessageId());
			TalkcommentAddResponse response =	client.execute(req);
			// Code "1" falls through to SUCCESS below; any other code prints the server message
			// and returns FAIL.
			if(response.getReturnCode().equals("1")){
			}else{
				System.out.println("Msg:"+response.getMsg());
				return AsyncUpdate.FAIL;
				}
		}catch (ApiException e) {
			// Only ApiException is turned into FAIL here; other exceptions from the request leave
			// this method.
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;

	}

	@Override
	protected void onPostExecute(Integer result) {
		if (myCommentsEntity != null) {
			Constant.commentsList.add(myCommentsEntity);
		}
		super.onPostExecute(result);
	}
}
