/*
 * Fetches one page of a conference's shared files, given the conference id, user id, page size and
 * page number in that order. It maps the page's entries into ShareFileEntity objects using the
 * same field rules as the full file list. It writes no shared state and has no onPostExecute of
 * its own; the caller reads share_list and bbs_page through the getters once the task completes.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.ShareFileEntity;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.ConferenceFiles;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.request.ConferenceFilesPageRequest;
import com.welravia.hyy.api.response.ConferenceFilesPageResponse;

import java.util.ArrayList;
import java.util.List;

public class GetShareFilePageTask extends AbsCommonTask {

	/**
	 * Holds the entries of the most recent page with entries that this task fetched.
	 */
	private List<ShareFileEntity> share_list;
	/**
	 * The server's page object, kept so callers can read its paging figures; it stays null until a
	 * page with entries arrives.
	 */
	private Page<ConferenceFiles> bbs_page;

	public GetShareFilePageTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		share_list = new ArrayList<ShareFileEntity>();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long tdConferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		Integer numPerPage = (Integer) params[2];
		Integer pageNum = (Integer) params[3];

		ConferenceFilesPageRequest request = new ConferenceFilesPageRequest();
		request.setTdConferenceId(tdConferenceId);
		request.setUserId(userId);
		request.setNumPerPage(numPerPage);
		request.setPageNum(pageNum);
		try {
			ConferenceFilesPageResponse response = client
					.execute(request);
			// A null response, a null page or a total count of zero all return SUCCESS. share_list
			// and bbs_page are then left as they were, which for a new task means an empty list
			// and null.
			if (response != null) {
				if (response.getPage() != null
						&& response.getPage().getTotalCount() > 0) {
					// Cleared before refilling, so a reused task does not mix pages.
					share_list.clear();
					for (ConferenceFiles conferenceFiles : response.getPage()
							.getResult()) {
						ShareFileEntity myEntity = new ShareFileEntity();
						myEntity.setFileid(conferenceFiles.getId());
						myEntity.setFileName(conferenceFiles.getName());
						myEntity.setFileType(conferenceFiles
								.getFilecontenttype());
						myEntity.setFileUrl(conferenceFiles.getUrl());
						myEntity.setIspriview(conferenceFiles.getDoview());
						myEntity.setPicNamePrefix(conferenceFiles
								.getPicNamePrefix());
						myEntity.setPicPath(conferenceFiles.getPicPath());
						myEntity.setPicTypeSuffix(conferenceFiles
								.getPicTypeSuffix());
						myEntity.setPicTotal(conferenceFiles.getPicTotal());
						myEntity.setIndexno(conferenceFiles.getIndexno());
						myEntity.setIsdownload(conferenceFiles.getDodownload());
						myEntity.setOptType(conferenceFiles.getOptType());
						myEntity.setOptDuration(conferenceFiles
								.getOptDuration());
						// 0 maps to false and 1 to true; other values leave the entity's default.
						if (conferenceFiles.getDoemail() == 0) {
							myEntity.setIsdoemai(false);
						} else if (conferenceFiles.getDoemail() == 1) {
							myEntity.setIsdoemai(true);
						}
						share_list.add(myEntity);
					}
					bbs_page = response.getPage();
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	public List<ShareFileEntity> getShare_list() {
		return share_list;
	}

	/**
	 * Replaces the reference outright, so a later run of doInBackground clears and fills whatever
	 * list was set here.
	 */
	public void setShare_list(List<ShareFileEntity> share_list) {
		this.share_list = share_list;
	}

	public Page<ConferenceFiles> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<ConferenceFiles> bbs_page) {
		this.bbs_page = bbs_page;
	}

}
