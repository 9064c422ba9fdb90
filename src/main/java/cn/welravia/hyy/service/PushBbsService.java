/*
 * Polls the server in the background for forum push items addressed to the stored user and
 * conference, and shows one notification per item. onStart schedules a runnable on a main-thread
 * Handler that launches a ReadPushBbs task and reposts itself every ten seconds; onDestroy removes
 * it to stop the loop. Each task fetches off the main thread and notifies in onPostExecute, while
 * the shared isfinish flag marks whether a poll is in flight.
 */
package cn.welravia.hyy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import cn.welravia.source.R;
import cn.welravia.util.NotifTools;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.DefaultHyyClient;
import com.welravia.hyy.api.HyyClient;
import com.welravia.hyy.api.domain.ClientPush;
import com.welravia.hyy.api.request.ClientPushsGetRequest;
import com.welravia.hyy.api.response.ClientPushsGetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台轮询  获取推送的毎个用户需要推送的论坛内容
 * 
 */
public class PushBbsService extends Service {

	private static String url;
	private static String appkey;
	private static String appSecret;
	public static HyyClient client;
	/**
	 * userId and conferenceId are read only in onCreate, so every poll sends the values stored
	 * when the service was created.
	 */
	private static Long userId;
	private static Long conferenceId;
	private Context mContext;
	/**
	 * doInBackground clears this flag and onPostExecute sets it back; the ReadPushBbs constructor
	 * fills its fields only while it is true.
	 */
	private boolean isfinish = true;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this.getApplicationContext();
		appkey = "cn.welravia";
		appSecret = "cn.welravia.hyy";
		url = mContext.getString(R.string.hyy_url);
		client = new DefaultHyyClient(url, appkey, appSecret, mContext);
		conferenceId = Tools.getLongConfig(mContext,
				"CONFERENCE_ID_KEY");
		userId = Tools.getLongConfig(mContext, "USERID_KEY");
		System.out.println("------------services onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		System.out.println("-------------services start");
		// The first poll runs one second after start; after that the runnable reschedules itself.
		// A second start (the home screen opened again) restarts the one loop instead of adding another.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 1000);
	}

	@Override
	public void onDestroy() {
		System.gc();
		handler.removeCallbacks(runnable);
		System.out.println("-------------services onDestroy");
		super.onDestroy();
	}

	/**
	 * The no-argument Handler uses the Looper of the creating thread, the main thread for a
	 * service, so the runnable and each execute call run there.
	 */
	private Handler handler = new Handler();
	// 每10秒轮询一次推送内容
	private Runnable runnable = new Runnable() {
		public void run() {
			ReadPushBbs readPushBbs = new ReadPushBbs(
					PushBbsService.this.getApplicationContext());
			readPushBbs.execute();
			// Reposting right after execute makes the period count from each launch, not from the
			// end of the request, so a slow poll may still be running at the next tick.
			handler.postDelayed(this, 1000 * 10);
		}
	};

	@SuppressWarnings("unused")
	class ReadPushBbs extends AsyncTask<Integer, Integer, String> {
		private Context mContext;

		private String appkey;
		private String appSecret;
		private String url;
		public HyyClient client;

		private List<ClientPush> list = new ArrayList<ClientPush>();

		public ReadPushBbs(Context context) {
			// While a poll is still in flight the fields stay unset, so this task's request cannot
			// go out and doInBackground returns "0" from its catch.
			if (isfinish) {
				this.mContext = context;
				appkey = "cn.welravia";
				appSecret = "cn.welravia.hyy";
				url = context.getString(R.string.hyy_url);
				client = new DefaultHyyClient(url, appkey, appSecret,
						mContext);
			}
		}

		@Override
		protected String doInBackground(Integer... params) {
			String sucesss = "0";
			isfinish = false;
			ClientPushsGetRequest clientPushsGetRequest = new ClientPushsGetRequest();
			clientPushsGetRequest.setUserId(userId);
			clientPushsGetRequest.setConferenceId(conferenceId);
			try {
				ClientPushsGetResponse response = client
						.execute(clientPushsGetRequest);
				if (response != null) {
					if (response.getClientPushs() != null
							&& response.getClientPushs().size() > 0) {
						sucesss = "1";
						list.clear();
						list.addAll(response.getClientPushs());
					}
				}
			} catch (Exception e) {
				sucesss = "0";
				e.printStackTrace();
			}
			return sucesss;
		}

		@Override
		protected void onPostExecute(String result) {
			// Set back before the result is checked, so a failed poll also lets the next task
			// build its client.
			isfinish = true;
			if (result.equals("1")) {
				System.out.println(result);
				if (list != null && list.size() > 0) {
					for (ClientPush c : list) {
						if (c != null) {
							NotifTools.getInstance().showBbsNotification(
									mContext, c, R.string.status_bbs_notifications);
						}
					}
				}
			}
			super.onPostExecute(result);
		}

	}
}
