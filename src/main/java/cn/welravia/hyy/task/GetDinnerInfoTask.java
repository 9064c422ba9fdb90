/*
 * Fetches the dinner plans of one conference for one date and maps each plan to a DinnerInfoEntity
 * holding its name, content, menu, start and end times, title, table id and seat picture. The
 * parameters are the conference id (Long) and then the dinner date (String), passed straight into
 * the request. On SUCCESS the post-execute step replaces Constant.dinnerInfoList with the built
 * list.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.DinnerInfoEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Dinnerplan;
import com.welravia.hyy.api.request.DinnerplanInfosGetRequest;
import com.welravia.hyy.api.response.DinnerplanInfosGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDinnerInfoTask extends AbsCommonTask {
	private List<DinnerInfoEntity> list = new ArrayList<DinnerInfoEntity>();

	public GetDinnerInfoTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		String dinnerDate = (String) params[1];

		DinnerplanInfosGetRequest req = new DinnerplanInfosGetRequest();
		req.setConferenceId(conferenceId);
		req.setDinnerDate(dinnerDate);
		try {
			DinnerplanInfosGetResponse res = client.execute(req);
			// Unlike the bulletin-board task, a missing plan list counts as FAIL, so the shared
			// list keeps its earlier entries; the server message is printed to standard out.
			if (res.getDinnerplans() == null) {
				System.out.println(res.getMsg());
				return AsyncUpdate.FAIL;
			}
			for (Dinnerplan entity : res.getDinnerplans()) {
				DinnerInfoEntity myEntity = new DinnerInfoEntity();
				myEntity.setId(entity.getId());
				myEntity.setName(entity.getName());
				myEntity.setContent(entity.getContent());
				if (entity.getMenus() != null)
					myEntity.setTableMenu(entity.getMenus());
				if (entity.getStarttime() != null)
					myEntity.setStartTime(Tools.getHourAndMin(
							entity.getStarttime()).toString());
				if (entity.getEndtime() != null)
					myEntity.setEndTime(Tools.getHourAndMin(entity.getEndtime())
							.toString());
				myEntity.setTitle(entity.getColumndetail());
				if (entity.getDinnerTableId() != null)
					myEntity.setDinnerTableId(entity.getDinnerTableId());
				// The seat picture URL is copied only when it is non-empty, so a blank URL leaves
				// the entity's picurl unchanged.
				if (!StringTools.IsNullorEmpty(entity.getSeatpictureurl()))
					myEntity.setPicurl(entity.getSeatpictureurl());

				list.add(myEntity);
			}
			System.out.println("result:" + res.getDinnerplans());
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == AsyncUpdate.SUCCESS) {
			Constant.dinnerInfoList.clear();
			if(list != null)
			Constant.dinnerInfoList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
