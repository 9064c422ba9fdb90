/*
 * Fetches the dinner plans of one conference, given as a Long first parameter, and turns each one
 * into a DinnerItemEntity holding its id, date, weekday and position. On SUCCESS the post-execute
 * step replaces Constant.dinnerList with them. A missing plan list or an ApiException gives FAIL
 * and leaves the shared list as it was.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.DinnerItemEntity;
import cn.welravia.util.Constant;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Dinnerplan;
import com.welravia.hyy.api.request.DinnerplansGetRequest;
import com.welravia.hyy.api.response.DinnerplansGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDinnerTask extends AbsCommonTask {
	private List<DinnerItemEntity> list = new ArrayList<DinnerItemEntity>();

	public GetDinnerTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		DinnerplansGetRequest req = new DinnerplansGetRequest();
		req.setConferenceId(conferenceId);
		try {
			DinnerplansGetResponse res = client.execute(req);
			int i = 0;
			if (res.getDinnerplans() == null) {
				System.out.println(res.getMsg());
				return AsyncUpdate.FAIL;
			}
			for (Dinnerplan entity : res.getDinnerplans()) {
				// The counter is raised before use, so item indexes start at 1: three plans get 1,
				// 2 and 3 in server order.
				i++;
				DinnerItemEntity myEntity = new DinnerItemEntity();
				myEntity.setId(entity.getId());
				myEntity.setItemIndex(i);
				myEntity.setAgendaDate(entity.getDinnerDate());
				myEntity.setAgendaWeek(entity.getDinnerWeek());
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
			Constant.dinnerList.clear();
			if(!list.equals(null))
			Constant.dinnerList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
