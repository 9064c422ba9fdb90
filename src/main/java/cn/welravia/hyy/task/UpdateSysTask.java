/*
 * Downloads an update package while showing a progress dialog, then offers to install it. The
 * constructor builds and shows the dialog at once, so the task must be created on the UI thread.
 * doInBackground streams the file from the version's file path into the directory given by
 * Tools.getSDPath and publishes percentages. onPostExecute closes the dialog and asks whether to
 * install now or later. Cancelling the dialog cancels the task, and onCancelled then reports
 * CANCEL. downLoadFileName links the download step to the install step.
 */
package cn.welravia.hyy.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.welravia.hyy.net.HttpConnectionWraper;
import cn.welravia.source.CreateShortcut;
import cn.welravia.source.R;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.domain.Clientversion;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class UpdateSysTask extends AbsCommonTask {
	private ProgressDialog progressDialog;
	/**
	 * Holds only the last path component of the client name, so "a/b/app.apk" gives "app.apk"; the
	 * install button passes this name to the installer.
	 */
	private String downLoadFileName = "";

	public UpdateSysTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setTitle("升级文件下载");
		progressDialog.setMessage("文件下载中，请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);

		progressDialog.setCancelable(true);
		// A cancelled dialog stops the transfer, because the read loop checks isCancelled before
		// each read.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// 取消对话框时中断下载任务
				UpdateSysTask.this.cancel(true);
			}
		});
		progressDialog.show();
	}

	@Override
	protected Integer doInBackground(Object... params) {

		if (params[0] != null) {
			Clientversion versionResponse = (Clientversion) params[0];

			try {
				URLConnection conexion = new HttpConnectionWraper(mContext,
						versionResponse.getFilepath()).getConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();
				InputStream input = new BufferedInputStream(conexion
						.getInputStream());
				String clientName = versionResponse.getClientname();
				downLoadFileName = clientName != null ? new File(clientName)
						.getName() : clientName;
				OutputStream output = new FileOutputStream(Tools.getSDPath()
						+ "/" + downLoadFileName);

				byte data[] = new byte[0x5000];
				long total = 0;
				int count;

				while (!isCancelled() && (count = input.read(data)) != -1) {
					total += count;
					// Progress is published only when the server sends a length. For example,
					// 40960 of 102400 bytes gives 40960*100/102400 = 40. total is a long, so the
					// product does not overflow for large files.
					if (lenghtOfFile > 0)
						publishProgress((int) (total * 100 / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("error", String.valueOf(e.getMessage()));
				return AsyncUpdate.FAIL;
			}
			return AsyncUpdate.SUCCESS;
		} else {
			return AsyncUpdate.FAIL;
		}
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Reports CANCEL under the download task type, whatever type was passed to the
		// constructor.
		asyncUpdate.updateViews(AsyncUpdateType.DOWN_UPDATE_FILE_TASK, AsyncUpdate.CANCEL);
		super.onCancelled();
	}

	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	protected void onPostExecute(Integer result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Install now installs downLoadFileName and then ends the process. Install later casts
		// mContext to CreateShortcut and calls goLogin, so the context must be that activity.
		if (result == AsyncUpdate.SUCCESS) {
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.prompt_alert_title)
					.setMessage("升级文件下载完成，是否现在进行安装?")
					.setPositiveButton(R.string.prompt_alert_intall,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Tools.installUpdateApkFile(mContext, downLoadFileName);
									System.exit(0);
								}
							})
					.setNeutralButton(R.string.prompt_alert_next_intall,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									((CreateShortcut) mContext).goLogin();
								}
							}).show();
		} else {
			new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("文件下载出错，请稍后重试！")
					.setPositiveButton(R.string.prompt_alert_no, null).show();
		}
		super.onPostExecute(result);
	}
}
