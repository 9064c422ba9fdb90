/*
 * Shows the user's received private messages for the current conference and links to sending a
 * message and to the sent list. GetReSMSListTask is started at creation, by the refresh button and
 * by pulling the list down; its result is read from the shared Constant.smsList in updateViews. A
 * pull runs the request without a progress dialog, and the refresh button brings the dialog back.
 * Opening the sent list passes on the title and finishes this screen.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.adapter.SmsContentAdapter;
import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetReSMSListTask;
import cn.welravia.hyy.widget.MyListView;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PrivateSmsActivity extends AbsCommonActivity implements
		AsyncUpdate, View.OnClickListener {
	private Button send_btn;
	private Button back_btn;
	private Button refresh_btn;
	private Button send_list_btn;
	private TextView title_tv;
	private MyListView myLV;
	private SmsContentAdapter myAdapter;

	private String title_name = "";
	private List<SmsReceveEntity> myList = new ArrayList<SmsReceveEntity>();

	/**
	 * Set by a pull and cleared by the refresh button; while true, requests run without a progress
	 * dialog.
	 */
	private boolean isPullRefresh = false;

	/**
	 * 用于传递的key
	 * */
	public static  String  selectParentId_KEY ="selectParentId_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_sms_activity);
		MyApplication.getInstance().addActivity(this);
		getSmsList();

		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = bundle.getString(MainActivity.MODULE_NAME_KEY);
				}
				// Any "numbers" extra resets the shared Constant.noteNumber counter to 0, whatever
				// its value.
				if(bundle.containsKey("numbers")){
					Constant.noteNumber=0;
				}
			}
		}
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button) findViewById(R.id.sms_top_back_btn);
		refresh_btn = (Button) findViewById(R.id.sms_top_frefsh_btn);
		send_btn = (Button) findViewById(R.id.sms_top_send_btn);
		send_list_btn=(Button)findViewById(R.id.send_mail_btn);
		myLV = (MyListView) findViewById(R.id.sms_content_lv);
		title_tv = (TextView) findViewById(R.id.sms_top_title_tv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		refresh_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);
		send_list_btn.setOnClickListener(this);
		myLV.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				isPullRefresh = true;
				getSmsList();
			}
		});

	}

	@Override
	public void setViews() {
		myAdapter = new SmsContentAdapter(this, R.layout.private_sms_item,
				myList, myLV);
		myLV.setAdapter(myAdapter);
		// A missing or empty module name falls back to the configured private_sms_title.
		if (title_name.equals(""))
			title_name = getConfigValue("private_sms_title");
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (asyncUpdateType == AsyncUpdateType.GET_RESMS_LIST_TASK) {

			if (result == AsyncUpdate.SUCCESS) {
				if (Constant.smsList != null) {
					myList.clear();
					myList.addAll(Constant.smsList);
				}
				myAdapter.notifyDataSetChanged();
			}
			// Called for each result of this task, success or failure.
			myLV.onRefreshComplete();
		}

	}

	/**
	 * 收件箱
	 * */
	private void getSmsList() {
		GetReSMSListTask myTask = new GetReSMSListTask(PrivateSmsActivity.this,
				this, AsyncUpdateType.GET_RESMS_LIST_TASK);
		// The first request from onCreate shows the dialog, since isPullRefresh starts false.
		if (!isPullRefresh)
			myTask.setShowProgressDialog(true);
		myTask.execute(getLongConfig("CONFERENCE_ID_KEY"),
				getLongConfig("USERID_KEY"));
	}

	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(refresh_btn)) {
			isPullRefresh = false;
			getSmsList();
		} else if (v.equals(send_btn)) {
			Intent intent = new Intent(this, SendSmsActivity.class);
			// Request code 2 is not checked; onActivityResult reacts only to the result code.
			startActivityForResult(intent, 2);
		}else if(v.equals(send_list_btn)){
			Intent mIntent=new Intent(this,PrivateSmsToListActivity.class);
			Bundle bundle =new Bundle();
			bundle.putString(MainActivity.MODULE_NAME_KEY, title_name);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			// Finishing here swaps the inbox for the sent list instead of stacking them.
			finish();
		}
	}

	// 当发送成功刷新列表
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 220:
			// A result code of 220 from the send screen reloads the list through the list view's
			// own refresh call.
			myLV.onRefresh();
			break;
		}
	}
}
