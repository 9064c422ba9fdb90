/*
 * Base for the app's screens. It hides the window title and forwards pause and resume to the
 * MobclickAgent analytics. It supplies empty findViews, setViews, setListeners and updateViews
 * hooks for subclasses. It also offers typed getters and setters over one private preferences
 * file, "cn.welravia.mnn.set", so a value saved on one screen can be read on another.
 */
package cn.welravia.source;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Window;

import cn.welravia.hyy.task.AsyncUpdate;

import com.umeng.analytics.MobclickAgent;

/**
 * 抽象activity继承Activity，实现AsyncUpdate接口
 * 
 */

public abstract class AbsCommonActivity extends Activity implements AsyncUpdate{

	// 设置全局的SharedPreferences
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 保存配置
	 * 
	 * @param key
	 * @param value
	 */
	public void saveConfig(String key, CharSequence value) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		
		// A null value is stored as an empty string, so getConfigValue cannot tell it apart from a
		// key that was never saved.
		if (value == null) {
			editor.putString(key, "");
		} else {
			editor.putString(key, value.toString());
		}
		// commit writes synchronously before returning; its boolean success result is ignored.
		editor.commit();
	}

	/**
	 * Get the configuration value
	 * 
	 * @param key
	 * @return
	 */
	public String getConfigValue(String key) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
	}

	public void saveBoolConfig(String key, boolean value) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		
		editor.putBoolean(key, value);
		
		editor.commit();
	}

	public boolean getBoolConfig(String key) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}
	
	public void saveLongConfig(String key, Long value) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		
		// The Long is unboxed here, so passing null throws a NullPointerException.
		editor.putLong(key, value);
		editor.commit();
	}
	
	public Long getLongConfig(String key) {
		sharedPreferences = getSharedPreferences("cn.welravia.mnn.set", Activity.MODE_PRIVATE);
		// 若无该值，则返回-1
		return Long.valueOf(sharedPreferences.getLong(key, -1L));
	}
	
	
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		
	}

	public void findViews() {
		
	}

	public void setViews() {
		
	}

	public void setListeners() {
		
	}
	//友盟统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	//友盟统计的resume
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
