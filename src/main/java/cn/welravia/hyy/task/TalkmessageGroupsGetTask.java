/*
 * Loads all discussion groups of one conference into groups, which callers read through getGroups
 * after the task ends. Unlike the page tasks, a null or empty group list is reported as FAIL, and
 * groups then keeps whatever the previous run stored.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.TalkmessageGroup;
import com.welravia.hyy.api.request.TalkmessageGroupsGetRequest;
import com.welravia.hyy.api.response.TalkmessageGroupsGetResponse;

import java.util.ArrayList;
import java.util.List;

public class TalkmessageGroupsGetTask extends AbsCommonTask {

	private List<TalkmessageGroup> groups = new ArrayList<TalkmessageGroup>();

	public TalkmessageGroupsGetTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		TalkmessageGroupsGetRequest request = new TalkmessageGroupsGetRequest();
		request.setConferenceId(conferenceId);
		try {
			TalkmessageGroupsGetResponse response = client.execute(request);

			if (response.getTalkmessagegroups() != null
					&& response.getTalkmessagegroups().size() > 0) {
				// The list is cleared and refilled rather than replaced, so references handed out
				// earlier by getGroups see the new groups.
				groups.clear();
				groups.addAll(response.getTalkmessagegroups());
				return AsyncUpdate.SUCCESS;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}

		return AsyncUpdate.FAIL;
	}

	public List<TalkmessageGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<TalkmessageGroup> groups) {
		this.groups = groups;
	}

}
