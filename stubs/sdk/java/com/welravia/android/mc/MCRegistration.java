/*
 * Stand-in for the push message SDK (com.welravia.android.mc), which can't be had here: only the
 * calls Constant and MCIntentService make. No push server is contacted. register gives a device
 * token made of the package name, the application id and a random UUID that is kept in the
 * app's SharedPreferences, so the same app gets the same token every time.
 */
package com.welravia.android.mc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;

public class MCRegistration {

	private static final String PREFS_NAME = "com.welravia.android.mc";
	private static final String UUID_KEY = "device_uuid";

	public MCRegistration() {
	}

	/**
	 * 注册推送设备，返回设备token
	 */
	public String register(Context context, String version, String appId, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String uuid = prefs.getString(UUID_KEY, "");
		if (uuid.equals("")) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(UUID_KEY, uuid).commit();
		}
		return packageName + "_" + appId + "_" + uuid;
	}

	/**
	 * 取消注册；callers only print the answer.
	 */
	public String cancelRegister(Context context, String appId, String deviceToken) {
		return "success";
	}

	/**
	 * 绑定用户；callers only print the answer.
	 */
	public String bindUser(String appId, String deviceToken, String userId) {
		return "success";
	}

	/**
	 * 消息回执：nothing to acknowledge to without a push server.
	 */
	public void receipt(List<String> msgIds) {
	}
}
