/*
 * Fetches the tables of one dinner plan and lists them, moving any table whose content contains
 * the saved user name to the front. The parameters are the conference id and the dinner plan id,
 * both Long, and the user name is read from the config under USER_NAME_KEY. On SUCCESS the shared
 * Constant.tableList is cleared and refilled from the task's list.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.DinnerTableEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Dinnertable;
import com.welravia.hyy.api.request.DinnertablesGetRequest;
import com.welravia.hyy.api.response.DinnertablesGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDinnerTableTask extends AbsCommonTask {
	private List<DinnerTableEntity> list = new ArrayList<DinnerTableEntity>();
	/**
	 * Keeps its own copy of the context for reading the user name in the background step.
	 */
	private Context mContext;

	public GetDinnerTableTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		this.mContext = mContext;
	}

	@Override
	protected Integer doInBackground(Object... params) {

		String username = Tools.getConfig(mContext, "USER_NAME_KEY");

		Long conferenceId = (Long) params[0];
		Long dinnerplanId = (Long) params[1];

		DinnertablesGetRequest req = new DinnertablesGetRequest();
		req.setConferenceId(conferenceId);
		req.setDinnerplanId(dinnerplanId);
		try {
			DinnertablesGetResponse res = client.execute(req);
			if (res.getDinnertables() == null) {
				System.out.println("result:" + res.getDinnertables());
				return AsyncUpdate.FAIL;
			}
			for (Dinnertable entity : res.getDinnertables()) {
				DinnerTableEntity myEntity = new DinnerTableEntity();
				myEntity.setId(entity.getId());
				myEntity.setTablename(entity.getName());
				String content = entity.getContent();
				// the current user's table goes first
				if (content.contains(username)) {
					myEntity.setContent(content);
					// Inserting at index 0 puts matches ahead of the others. With several matches,
					// the last one found ends up first: matching tables A then B give B, A, then
					// the rest.
					list.add(0, myEntity);
				} else {
					myEntity.setContent(content);
					list.add(myEntity);
				}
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
			Constant.tableList.clear();
			if(list != null && list.size()>0)
			Constant.tableList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
