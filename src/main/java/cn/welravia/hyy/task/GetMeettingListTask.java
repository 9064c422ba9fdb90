/*
 * Fetches the conferences for a login id, passed as the first parameter, and turns each one into a
 * MeetListInfo in the task's own list. doInBackground fills that list and reports SUCCESS or FAIL.
 * onPostExecute then replaces the shared Constant.meetList with it, or leaves Constant.meetList
 * empty on failure, before handing the result to the base class.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.MeetListInfo;
import cn.welravia.util.Constant;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Conference;
import com.welravia.hyy.api.request.ConferencesGetRequest;
import com.welravia.hyy.api.response.ConferencesGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMeettingListTask extends AbsCommonTask {
	/**
	 * Built up by doInBackground and copied into Constant.meetList only after the task finishes.
	 */
	List<MeetListInfo> list;

	public GetMeettingListTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		list = new ArrayList<MeetListInfo>();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String loginId = (String) params[0];
		ConferencesGetRequest req = new ConferencesGetRequest();
		try {
			req.setLoginid(loginId);

			ConferencesGetResponse response = client
					.execute(req);
			System.out.println("result:" + response.getBody());
			// A null or empty conference list counts as failure, so Constant.meetList ends up
			// empty.
			if (response.getConferences() == null
					|| response.getConferences().size() <= 0) {
				return AsyncUpdate.FAIL;
			}

			for (int i = 0; i < response.getConferences().size(); i++) {
				Conference conference = response
						.getConferences().get(i);
				MeetListInfo myEntity = new MeetListInfo();
				myEntity.setMeetId(conference.getId());
				myEntity.setMeetName(conference.getName());
				// Dates are copied only when present; a missing one leaves the entity's date
				// unset.
				if (conference.getStartdate() != null)
					myEntity.setStartDate(Tools.getYearMonthDay(
							conference.getStartdate()).toString());
				if (conference.getEnddate() != null)
					myEntity.setEndDate(Tools.getYearMonthDay(
							conference.getEnddate()).toString());
				myEntity.setMeetAddress(conference.getAddress());
				if (StringTools.IsNullorEmpty(conference.getWeather())) {
				}
				if (conference.getDoapplyfor() != null)
					myEntity.setDoapplyfor(conference.getDoapplyfor());
				if (conference.getDogetpass() != null)
					myEntity.setDogetpass(conference.getDogetpass());
				// Only a true flag is copied; false leaves the entity's own default.
				if (conference.getDodynamicpass() != false) {
					myEntity.setDodynamicpass(conference.getDodynamicpass());
				}

				// Index is 1-based: the third conference, i = 2, gets index 3.
				myEntity.setIndex(i + 1);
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
		// Cleared on every result, so a failed fetch leaves an empty list rather than stale
		// entries.
		Constant.meetList.clear();
		if (result == AsyncUpdate.SUCCESS) {
			Constant.meetList.addAll(list);
		}
		super.onPostExecute(result);
	}

}
