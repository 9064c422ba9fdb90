/*
 * Loads the comments of one talk message, given as a Long first parameter, into CommentsEntity
 * objects. On SUCCESS it replaces the shared Constant.commentsList with them. All building happens
 * in the task's private list during the background step, and only the post-execute step touches
 * the shared list, so a failed fetch keeps what was there.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.CommentsEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Talkcomment;
import com.welravia.hyy.api.request.TalkcommentsGetRequest;
import com.welravia.hyy.api.response.TalkcommentsGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCommentsTask extends AbsCommonTask{
	private List<CommentsEntity> list = new ArrayList<CommentsEntity>();
	
	public GetCommentsTask(AsyncUpdate asyncUpdate,Context mContext, int asyncUpdateType) {
		super(asyncUpdate, mContext,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long talkMessageId = (Long)params[0];
		TalkcommentsGetRequest req = new TalkcommentsGetRequest();
		req.setTalkmessageId(talkMessageId);
		try {
			// A missing comment list is a message without comments, and a comment without user
			// info keeps no name or position.
			TalkcommentsGetResponse res = client.execute(req);
			if(res.getTalkcomments() == null)
				return AsyncUpdate.SUCCESS;
			for(Talkcomment entity : res.getTalkcomments()){
				CommentsEntity myEntity = new CommentsEntity();
				myEntity.setId(entity.getId());
				if(entity.getUserInfo() != null){
					myEntity.setName(entity.getUserInfo().getName());
					if(entity.getUserInfo().getJob()!=null)
					myEntity.setPosition(entity.getUserInfo().getJob());
				}
				if(entity.getCreatedate() !=null)
				myEntity.setSendDate(Tools.getDateBy24(entity.getCreatedate()).toString());
				myEntity.setConferenceId(entity.getTdConferenceId());
				myEntity.setUserId(entity.getTdUserId());
				myEntity.setTalkmessageId(entity.getTdTalkmessageId());
				myEntity.setContent(entity.getContent());
				list.add(myEntity);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// An empty result empties commentsList, so no earlier message's comments remain.
		if(result == AsyncUpdate.SUCCESS){
			Constant.commentsList.clear();
			Constant.commentsList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
