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

/**
 * Loads the comments of one talk message into Constant.commentsList.
 */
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
			// Only ApiException is caught here. Other runtime exceptions propagate out of
			// doInBackground.
			TalkcommentsGetResponse res = client.execute(req);
			for(Talkcomment entity : res.getTalkcomments()){
				CommentsEntity myEntity = new CommentsEntity();
				myEntity.setId(entity.getId());
				myEntity.setName(entity.getUserInfo().getName());
				// Unlike talk messages, the job is stored without brackets.
				if(entity.getUserInfo().getJob()!=null)
				myEntity.setPosition(entity.getUserInfo().getJob());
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
			return 0;
		}
		return 1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// An empty result keeps the previous contents of commentsList rather than clearing it.
		if(result == 1 && list != null && list.size() > 0){
			Constant.commentsList.clear();
			Constant.commentsList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
