/*
 * Downloads the file at a DownLoadRespone's URL through a connection from HttpConnectionWraper. It
 * writes the bytes to filepath/filename and returns SUCCESS or FAIL, which AbsCommonTask passes to
 * the callback.
 */
package cn.welravia.hyy.task;

import android.content.Context;
import android.util.Log;

import cn.welravia.entity.DownLoadRespone;
import cn.welravia.hyy.net.HttpConnectionWraper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * 下载共享文档到用户选择的目录
 *
 */
public class DownLoadShareFileTask extends AbsCommonTask {

	public DownLoadShareFileTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] must be a DownLoadRespone; calling with no arguments throws an index exception
		// before this check.
		if (params[0] != null) {
			DownLoadRespone respone = (DownLoadRespone) params[0];

			try {
				URLConnection conexion = new HttpConnectionWraper(mContext,
						respone.getFileurl()).getConnection();
				conexion.connect();
				InputStream input = new BufferedInputStream(conexion
						.getInputStream());
				// Overwrites any file of the same name. A missing directory makes FileOutputStream
				// throw, and the task returns FAIL.
				OutputStream output = new FileOutputStream(respone.getFilepath()
						+ "/" + respone.getFilename());

				// Copies in chunks of 0x5000 bytes (20,480).
				byte data[] = new byte[0x5000];
				int count;

				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

			} catch (Exception e) {
				e.printStackTrace();
				// String.valueOf turns a null message into "null" so the log call gets a non-null
				// string.
				Log.e("error", String.valueOf(e.getMessage()));
				return AsyncUpdate.FAIL;
			}
			return AsyncUpdate.SUCCESS;
		} else {
			return AsyncUpdate.FAIL;
		}
	}

}
