/*
 * Stand-in for the push message SDK (com.welravia.android.mc), which can't be had here: the base
 * service that MCIntentService extends. A push is delivered by starting the service with the
 * String extra EXTRA_MESSAGES, a JSON array of message objects (keys msg, mid and rp); they are
 * handed to handleMessage.
 */
package com.welravia.android.mc;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MCBaseIntentService extends IntentService {

	/**
	 * 推送消息的intent extra：JSON数组
	 */
	public static final String EXTRA_MESSAGES = "messages";

	public MCBaseIntentService() {
		super("MCBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null || intent.getStringExtra(EXTRA_MESSAGES) == null) {
			return;
		}
		ArrayList<JSONObject> messages = new ArrayList<JSONObject>();
		try {
			JSONArray array = new JSONArray(intent.getStringExtra(EXTRA_MESSAGES));
			for (int i = 0; i < array.length(); i++) {
				messages.add(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		handleMessage(messages);
	}

	/**
	 * 收到推送消息，由子类处理
	 */
	public void handleMessage(ArrayList<JSONObject> messages) {
	}
}
