/*
 * Fetches the conferences a login id belongs to and maps each one to a MeetListInfo with its name,
 * welcome text, dates, address, option flags, check-in type and a 1-based index. The login id is
 * the first parameter, as a String. On SUCCESS the list replaces Constant.loingIdList and is also
 * saved as JSON under conferenceList in the config.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.MeetListInfo;
import cn.welravia.util.Constant;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Conference;
import com.welravia.hyy.api.request.ConferencesLoginGetRequest;
import com.welravia.hyy.api.response.ConferencesLoginGetResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GetMeetingListByLogIdTask extends AbsCommonTask {
	private List<MeetListInfo> list = new ArrayList<MeetListInfo>();

	public GetMeetingListByLogIdTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String loginId = (String) params[0];
		ConferencesLoginGetRequest req = new ConferencesLoginGetRequest();
		req.setLoginid(loginId);
		try {
			ConferencesLoginGetResponse res = client.execute(req);
			// A login with no conferences counts as FAIL.
			if (res.getConferences() != null && res.getConferences().size() > 0) {
				for (int i = 0; i < res.getConferences().size(); i++) {
					Conference entity = res.getConferences().get(i);
					MeetListInfo myEntity = new MeetListInfo();
					myEntity.setWelcomeStr(entity.getWelcome());
					myEntity.setMeetId(entity.getId());
					myEntity.setMeetName(entity.getName());
					if(entity.getStartdate() != null)
					myEntity.setStartDate(Tools.getYearMonthDay((entity.getStartdate())).toString());
					if(entity.getEnddate() != null)
					myEntity.setEndDate(Tools.getYearMonthDay((entity.getEnddate())).toString());
					if (!StringTools.IsNullorEmpty(entity.getAddress()))
					myEntity.setMeetAddress(entity.getAddress());
					if(entity.getDoapplyfor() !=null)
					myEntity.setDoapplyfor(entity.getDoapplyfor());
					if(entity.getDogetpass() != null)
					myEntity.setDogetpass(entity.getDogetpass());
					// The dynamic-pass flag is copied only when it is true; a false value leaves
					// the entity's own value.
					if(entity.getDodynamicpass())
					myEntity.setDodynamicpass(entity.getDodynamicpass());
					if(entity.getIsTalkmessageGrouping()!=null)
					myEntity.setIsTalkmessageGrouping(entity.getIsTalkmessageGrouping());
					if(entity.getCheckinType()!=null)
					myEntity.setCheckinType(entity.getCheckinType());
					// The index is the position in the server's list plus one, so the third
					// conference gets 3.
					myEntity.setIndex(i + 1);
					list.add(myEntity);
				}
			} else {
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Clearing before the result check empties loingIdList even on FAIL, unlike the other
		// fetch tasks; in that case the JSON saved in the config is kept.
		Constant.loingIdList.clear();
		if(result == AsyncUpdate.SUCCESS) {
			Constant.loingIdList.clear();
			if(list != null && list.size()>0){
				Constant.loingIdList.addAll(list);
				
				Gson gson = new Gson();
				// Gson serializes the whole MeetListInfo list into one JSON array string.
				String conferenceList = gson.toJson(list);
				Tools.saveConfig(mContext, "conferenceList", conferenceList);
			}
		}
		super.onPostExecute(result);
	}
}
