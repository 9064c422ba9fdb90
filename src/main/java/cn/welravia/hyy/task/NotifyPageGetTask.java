/*
 * Fetches one page of conference notices. doInBackground copies the page's results into
 * notify_list and keeps the page in bbs_page; callers read both through the getters. An empty or
 * missing page returns SUCCESS and leaves both fields untouched.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Notify;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.request.NotifyPageGetRequest;
import com.welravia.hyy.api.response.NotifyPageGetResponse;

import java.util.ArrayList;
import java.util.List;

public class NotifyPageGetTask extends AbsCommonTask{
	
	/**
	 * Cleared before each non-empty page is copied in, so it holds one page only.
	 */
	private List<Notify> notify_list = new ArrayList<Notify>();
	private Page<Notify> bbs_page;
	
	public NotifyPageGetTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		Long tdConferenceId = (Long)params[0];
		// params are, in order, conference id (Long), page size (Integer) and page number
		// (Integer).
		Integer numPerPage = (Integer)params[1];
		Integer pageNum = (Integer)params[2];
		
		NotifyPageGetRequest request = new NotifyPageGetRequest();
		request.setTdConferenceId(tdConferenceId);
		request.setNumPerPage(numPerPage);
		request.setPageNum(pageNum);

		NotifyPageGetResponse response = null;
		try {
			response = client.execute(request);
			
			if (response != null) {
				
				// A missing page or a totalCount of zero or less returns SUCCESS without changing
				// the fields.
				if(response.getPage() == null || response.getPage().getTotalCount() <= 0){
					return AsyncUpdate.SUCCESS;
				}
				
				notify_list.clear();
				
				// Notices are copied as returned, with no filtering.
				notify_list.addAll(response.getPage().getResult());
				
				bbs_page = response.getPage();
			} else {
				return AsyncUpdate.SUCCESS;
			}

		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	public List<Notify> getNotify_list() {
		return notify_list;
	}

	public void setNotify_list(List<Notify> notify_list) {
		this.notify_list = notify_list;
	}

	public Page<Notify> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<Notify> bbs_page) {
		this.bbs_page = bbs_page;
	}
}
