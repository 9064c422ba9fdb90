/*
 * Lets the user type a recommendation and submit it with AddRecommendTask for the stored
 * conference and user ids. onClick rejects blank input with an alert, otherwise starts the task
 * with a progress message. updateViews shows a toast and closes the screen on success, or an alert
 * on failure, leaving the typed text in place for another try.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welravia.hyy.task.AddRecommendTask;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

public class Recommend extends AbsCommonActivity implements View.OnClickListener,
		AsyncUpdate {
	private Button back_btn;
	private Button submit_btn;
	private EditText content_edt;
	private TextView title_tv;

	/**
	 * 标题文字
	 * **/
	private String title_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		MyApplication.getInstance().addActivity(this);
		// The title stays empty when the intent carries no MODULE_NAME_KEY extra.
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null
					&& bundle.containsKey(MainActivity.MODULE_NAME_KEY))
				title_name = bundle.getString(MainActivity.MODULE_NAME_KEY);
		}
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		submit_btn = (Button) findViewById(R.id.btn_submit);
		content_edt = (EditText) findViewById(R.id.etxt_content);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		submit_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
	}

	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(submit_btn)) {
			// Blank means empty after trimming, so input of only spaces is rejected.
			if (content_edt.getText().toString().trim().equals("")) {
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.recommend_content_empty);
			} else {
				AddRecommendTask addTask = new AddRecommendTask(this, this,
						AsyncUpdateType.ADD_RECOMMEND_TASK);
				addTask.setShowProgressDialog(true);
				addTask.setProgressMessage(R.string.recommend_load);
				// The check trims, but the text sent is the untrimmed content, so surrounding
				// spaces are kept.
				addTask.execute(getLongConfig("CONFERENCE_ID_KEY"),
						getLongConfig("USERID_KEY"), content_edt.getText()
								.toString());
			}
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Results of other task types are ignored.
		if (asyncUpdateType == AsyncUpdateType.ADD_RECOMMEND_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				Tools.showToast(this, getString(R.string.recommend_succes));
				finish();
			} else
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.recommend_fail);
		}
	}

}
