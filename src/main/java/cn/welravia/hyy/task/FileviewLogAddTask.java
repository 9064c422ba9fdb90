/*
 * Records how long a user viewed one page of a shared file and returns SUCCESS unless the reply
 * code differs from "1" or execute throws ApiException.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.FileviewLogAddRequest;
import com.welravia.hyy.api.response.FileviewLogAddResponse;

/**
 * 添加分享文件访问日志Task
 * 
 * 
 */
public class FileviewLogAddTask extends AbsCommonTask {

	public FileviewLogAddTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		/**
		 * conferenceId 会议ID userId 用户ID fileId 文档ID page 页面 viewTime 停留时间
		 */
		Long conferenceId = (Long) params[0];
		Long userId = (Long) params[1];
		Long fileId = (Long) params[2];
		// Page is read as a Long and view time as a String, so callers must box the page number as
		// Long; an Integer there throws ClassCastException.
		Long page = (Long) params[3];
		String viewTime = (String) params[4];
		FileviewLogAddRequest req = new FileviewLogAddRequest();
		req.setConferenceId(conferenceId);
		req.setUserId(userId);
		req.setFileId(fileId);
		req.setPage(page);
		req.setViewTime(viewTime);
		try {
			FileviewLogAddResponse response = client.execute(req);
			if (!response.getReturnCode().equals("1")) {
				System.out.println("添加错误！");
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			System.out.println(e.getErrMsg() + "添加错误！");
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

}
