/*
 * Posts an XML request built from a RequestImsiEntity to the server URL held in string resources
 * and reads back the whole XML reply. The request is tried up to three times, with a one-second
 * pause after each empty reply. An I/O error, a missing connection or a missing entity ends the
 * task at once with FAIL. The task succeeds only when the final reply contains <result>1</result>.
 */
package cn.welravia.hyy.task;

import android.content.Context;
import android.util.Log;

import cn.welravia.entity.RequestImsiEntity;
import cn.welravia.hyy.net.HttpConnectionWraper;
import cn.welravia.source.R;
import cn.welravia.util.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetPhoneNumTask extends AbsCommonTask {

	/**
	 * The same context given to the base class, used here to read resources and open the
	 * connection.
	 */
	private Context context;

	public GetPhoneNumTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
		context = mContext;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		RequestImsiEntity requestEntity = (RequestImsiEntity) params[0];
		String responseStr = "";
		HttpURLConnection connection = null;
		InputStream is = null;
		// The loop breaks on the first non-empty reply, so three empty replies in a row fall
		// through to the check below and fail.
		for (int i = 0; i < 3; i++) {
			try {
				String url = context.getString(R.string.server_url);
				connection = new HttpConnectionWraper(context, url.trim()).getConnection();

				// A missing connection is a hard failure and is not retried.
				if (connection == null) {
					return AsyncUpdate.FAIL;
				}
				// 参数设置
				connection.setDoOutput(true);
				connection.setRequestProperty("Pragma:", "no-cache");
				connection.setRequestProperty("Cache-Control", "no-cache");
				connection.setRequestProperty("Content-Type", "text/xml");
				//写入参数
				OutputStreamWriter outImsi = new OutputStreamWriter(connection
						.getOutputStream());
				if (requestEntity == null) {
					return AsyncUpdate.FAIL;
				}
				String reqEntityStr = new String(requestEntity.toXml().getBytes(
						"utf-8"));
				System.out.println("ouputImsi:" + requestEntity.toXml());
				outImsi.write(reqEntityStr);
				outImsi.flush();
				outImsi.close();
				// 接收响应
				is = connection.getInputStream();
				// Reads until the end of the response, however many chunks it comes in.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] bs = new byte[1024];
				int n;
				while ((n = is.read(bs)) != -1)
					out.write(bs, 0, n);
				// The body is decoded as UTF-8 only once it is fully collected, so multi-byte
				// characters split across 1024-byte reads stay intact.
				responseStr = new String(out.toByteArray(), "utf-8");
				System.out.println("inputImsi:" + responseStr);

			} catch (IOException e) {
				Log.e(getClass().getName(), e.getMessage());
				return AsyncUpdate.FAIL;
			} finally {
				// 关闭输入流
				if (is != null)
					try {
						is.close();
					} catch (IOException e) {
						Log.e(getClass().getName(), e.getMessage());
					}
				// The stream and the connection are released on every attempt, including the early
				// returns inside the try.
				if (connection != null)
					connection.disconnect();
			}

			RexPhone(responseStr);
			if (!responseStr.equals("") && !responseStr.equals(null)) {
				System.out
						.println("getPhone request------------------response data not null,break while");
				break;
			} else {
				System.out
						.println("getPhone request------------------response data null");
				try {
					// One-second pause before the next attempt; an interrupt is only logged, and
					// the loop goes on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Log.e(getClass().getName(), e.getMessage());
				}
			}

		}
		// Only the last reply is examined; for example, <result>0</result>, or an empty reply
		// after three tries, both give FAIL.
		if (responseStr.trim().contains("<result>1</result>")) {
			return AsyncUpdate.SUCCESS;
		}
		return AsyncUpdate.FAIL;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
	}

	// 提取回复内容内容
	private void RexPhone(String text) {

		// \d{0,} also matches an empty code; with several matches the last one wins, because each
		// find overwrites the previous value.
		Pattern p = Pattern.compile("<code>(\\d{0,})</code>");
		Matcher m = p.matcher(text);
		String telecom_phone = "";
		while (m.find()) {
			telecom_phone = m.group(1);

		}
		Tools.getConfig(mContext, "LOCAL_PHONE_NUM_KEY");
		System.out.println("------------------" + telecom_phone);
	}
}
