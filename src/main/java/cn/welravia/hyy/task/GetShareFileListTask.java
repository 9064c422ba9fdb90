/*
 * Fetches the shared files of a conference for a user, with the conference id then the user id as
 * Long parameters. Each ConferenceFiles becomes a ShareFileEntity carrying its name, type, URL,
 * preview and download flags, picture-page details and order. On SUCCESS, onPostExecute swaps the
 * mapped list into Constant.shareFileList; on FAIL that shared list keeps its old contents.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.ShareFileEntity;
import cn.welravia.util.Constant;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.ConferenceFiles;
import com.welravia.hyy.api.request.ConferenceFilesGetRequest;
import com.welravia.hyy.api.response.ConferenceFilesGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetShareFileListTask extends AbsCommonTask {
	/**
	 * Filled only by doInBackground and read only by onPostExecute.
	 */
	private List<ShareFileEntity> list;

	public GetShareFileListTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		list = new ArrayList<ShareFileEntity>();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];

		ConferenceFilesGetRequest req = new ConferenceFilesGetRequest();
		req.setConferenceId(conferenceId);
		req.setUserId(userId);

		try {
			ConferenceFilesGetResponse response = client
					.execute(req);
			// Only a null file list is a failure; an empty one still replaces
			// Constant.shareFileList with nothing.
			if (response.getConferenceFiles() == null) {
				return AsyncUpdate.FAIL;
			}
			for (ConferenceFiles conferenceFiles : response
					.getConferenceFiles()) {
				ShareFileEntity myEntity = new ShareFileEntity();
				myEntity.setFileid(conferenceFiles.getId());
				myEntity.setFileName(conferenceFiles.getName());
				myEntity.setFileType(conferenceFiles.getFilecontenttype());
				myEntity.setFileUrl(conferenceFiles.getUrl());
				// The preview and download flags are copied as the server gives them.
				myEntity.setIspriview(conferenceFiles.getDoview());
				myEntity.setPicNamePrefix(conferenceFiles.getPicNamePrefix());
				myEntity.setPicPath(conferenceFiles.getPicPath());
				myEntity.setPicTypeSuffix(conferenceFiles.getPicTypeSuffix());
				myEntity.setPicTotal(conferenceFiles.getPicTotal());
				myEntity.setIndexno(conferenceFiles.getIndexno());
				myEntity.setIsdownload(conferenceFiles.getDodownload());
				myEntity.setOptType(conferenceFiles.getOptType());
				myEntity.setOptDuration(conferenceFiles.getOptDuration());
				// The numeric email flag maps 0 to false and 1 to true; any other value leaves the
				// entity's default untouched.
				if (conferenceFiles.getDoemail() == 0) {
					myEntity.setIsdoemai(false);
				} else if (conferenceFiles.getDoemail() == 1) {
					myEntity.setIsdoemai(true);
				}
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
			// Cleared only after a successful fetch, just before the new entries are added.
			Constant.shareFileList.clear();
			if (list != null) {
				Constant.shareFileList.addAll(list);
			}
		}
		super.onPostExecute(result);
	}

}
