/*
 * Fetches one page of discussion groups for a conference from three positional arguments:
 * conference id, page size and page number. A page with a positive total count replaces the
 * contents of list and is kept in bbs_page. Otherwise both keep the previous run's values and the
 * task still reports SUCCESS, so an empty result shows only as an unchanged list, not in the
 * result code.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.domain.TalkmessageGroup;
import com.welravia.hyy.api.request.TmGroupPageGetRequest;
import com.welravia.hyy.api.response.TmGroupPageGetResponse;

import java.util.ArrayList;
import java.util.List;

public class TmGroupsPageGetTask extends AbsCommonTask {

	private Page<TalkmessageGroup> bbs_page;
	private List<TalkmessageGroup> list = new ArrayList<TalkmessageGroup>();

	public TmGroupsPageGetTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		TmGroupPageGetRequest request = new TmGroupPageGetRequest();
		request.setTdConferenceId((Long) params[0]);
		request.setNumPerPage((Integer) params[1]);
		request.setPageNum((Integer) params[2]);
		try {
			TmGroupPageGetResponse response = client.execute(request);
			if (response != null && response.getPage() != null
					&& response.getPage().getTotalCount() > 0) {
				list.clear();
				// The group objects are stored as returned, with no conversion to a display
				// entity, unlike the message and comment page tasks.
				list.addAll(response.getPage().getResult());
				bbs_page = response.getPage();

			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}

		return AsyncUpdate.SUCCESS;
	}

	public List<TalkmessageGroup> getList() {
		return list;
	}

	public void setList(List<TalkmessageGroup> list) {
		this.list = list;
	}

	public Page<TalkmessageGroup> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<TalkmessageGroup> bbs_page) {
		this.bbs_page = bbs_page;
	}
	
	
}
