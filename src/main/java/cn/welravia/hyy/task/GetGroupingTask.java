/*
 * Fetches the talk groups of one conference, given as a Long first parameter, into TalkGroupEntity
 * objects with their id, content, name and member string. On SUCCESS the shared
 * Constant.groupingList is cleared and refilled. A missing group list or an ApiException gives
 * FAIL and keeps the earlier groups.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.TalkGroupEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.StringTools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Talkgroup;
import com.welravia.hyy.api.request.TalkgroupsGetRequest;
import com.welravia.hyy.api.response.TalkgroupsGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetGroupingTask extends AbsCommonTask {
	private List<TalkGroupEntity> list = new ArrayList<TalkGroupEntity>();

	public GetGroupingTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		TalkgroupsGetRequest req = new TalkgroupsGetRequest();
		req.setConferenceId(conferenceId);
		try {
			TalkgroupsGetResponse res = client.execute(req);
			if (res.getTalkgroups() == null) {
				return AsyncUpdate.FAIL;
			}
			for (Talkgroup entity : res.getTalkgroups()) {
				TalkGroupEntity myEntity = new TalkGroupEntity();

				myEntity.setId(entity.getId());
				myEntity.setContent(entity.getContent());
				myEntity.setTalkgroupname(entity.getGroupname());
				// The member string is copied only when it is non-empty, so a group without
				// members keeps the entity's own usergroup value.
				if (!StringTools.IsNullorEmpty(entity.getGroupUsers()))
					myEntity.setUsergroup(entity.getGroupUsers());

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
		if (result == AsyncUpdate.SUCCESS) {
			// A group list that is present but empty still clears groupingList.
			Constant.groupingList.clear();
			if(list != null)
			Constant.groupingList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
