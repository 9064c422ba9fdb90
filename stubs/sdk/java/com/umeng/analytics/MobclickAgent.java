/*
 * Stand-in for the Umeng analytics SDK, which can't be had here: only the two calls the
 * activities make (AbsCommonActivity.onPause/onResume). Nothing is counted or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * 页面暂停统计：no-op here.
	 */
	public static void onPause(Context context) {
	}

	/**
	 * 页面恢复统计：no-op here.
	 */
	public static void onResume(Context context) {
	}
}
