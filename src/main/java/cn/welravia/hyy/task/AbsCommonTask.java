/*
 * Base for background jobs. Subclasses implement doInBackground and return a status code. This
 * class shows an optional progress dialog before the run and dismisses it after completion or
 * cancellation. On completion it passes asyncUpdateType and the result to AsyncUpdate.updateViews
 * on the UI thread. Each task builds its own DefaultHyyClient from the hyy_url string resource.
 */
package cn.welravia.hyy.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.welravia.source.R;

import com.welravia.hyy.api.DefaultHyyClient;
import com.welravia.hyy.api.HyyClient;

/**
 * 抽象任务类：所有联网任务的父类
 * 
 */
public abstract class AbsCommonTask extends AsyncTask<Object, Integer, Integer> {

	protected Context mContext;
	// 接口客户端
	protected HyyClient client;
	// 任务完成后的回调
	protected AsyncUpdate asyncUpdate;
	// 任务类型，回调时原样传回
	private int asyncUpdateType;

	// 是否显示进度框
	private boolean showProgressDialog = false;
	// 进度框提示文字
	private int progressMessage = R.string.prompt_loading_string;
	private ProgressDialog progressDialog;

	public AbsCommonTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = context;
		this.asyncUpdateType = asyncUpdateType;
		// A new client is created for every task instance.
		client = new DefaultHyyClient(context.getString(R.string.hyy_url),
				"cn.welravia", "cn.welravia.hyy", context);
	}

	/**
	 * Must be called before execute, because onPreExecute reads this flag.
	 */
	public void setShowProgressDialog(boolean showProgressDialog) {
		this.showProgressDialog = showProgressDialog;
	}

	/**
	 * Takes a string resource id, read in onPreExecute, so set it before execute.
	 */
	public void setProgressMessage(int resId) {
		this.progressMessage = resId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgressDialog) {
			// ProgressDialog needs a window, so mContext must be an Activity when the dialog is
			// shown.
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setMessage(mContext.getString(progressMessage));
			progressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		dismissProgressDialog();
		// 把任务类型和结果原样交给界面
		asyncUpdate.updateViews(asyncUpdateType, result);
	}

	@Override
	protected void onCancelled() {
		// updateViews is not called on cancel, so the caller gets no result for a cancelled task.
		dismissProgressDialog();
		super.onCancelled();
	}

	private void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
