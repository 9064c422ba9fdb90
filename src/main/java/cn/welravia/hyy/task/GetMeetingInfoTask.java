/*
 * Requests the info of one conference, given as a Long first parameter, and reports SUCCESS when
 * both the call and reading the body throw nothing; the body is read but not kept.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.request.ConferenceInfoGetRequest;
import com.welravia.hyy.api.response.ConferenceInfoGetResponse;

public class GetMeetingInfoTask extends AbsCommonTask {

	public GetMeetingInfoTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long meetId = (Long) params[0];
		ConferenceInfoGetRequest reg = new ConferenceInfoGetRequest();
		reg.setConferenceId(meetId);
		try {
			ConferenceInfoGetResponse res = client.execute(reg);
			res.getBody();
		} catch (Exception e) {
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}
}
