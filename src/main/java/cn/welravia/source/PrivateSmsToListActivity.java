/*
 * Shows the user's sent private messages for the current conference, mirroring the inbox screen it
 * links back to. GetSendSMSListTask runs at creation, on the refresh button and on a pull, and
 * updateViews copies the shared Constant.sendSMSList into the adapter's list on success. Unlike
 * the inbox, setViews also calls the list view's onRefresh once the adapter is set. Switching to
 * the inbox passes on the title and finishes this screen.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.adapter.SmsSendAdapter;
import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetSendSMSListTask;
import cn.welravia.hyy.widget.MyListView;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PrivateSmsToListActivity extends AbsCommonActivity implements
		AsyncUpdate, View.OnClickListener {
	private Button send_btn;
	private Button back_btn;
	private Button refresh_btn;
	private Button re_sms_list_btn;
	private TextView title_tv;
	private MyListView myLV;
	private SmsSendAdapter myAdapter;

	private String title_name = "";
	private List<SmsReceveEntity> myList = new ArrayList<SmsReceveEntity>();

	/**
	 * True after a pull and false again after the refresh button; it only decides whether the
	 * progress dialog is shown.
	 */
	private boolean isPullRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_sms_list_activity);
		MyApplication.getInstance().addActivity(this);
		getSmsList();
		
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null){
				if (bundle.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = bundle.getString(MainActivity.MODULE_NAME_KEY);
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
		re_sms_list_btn=(Button)findViewById(R.id.re_sms_btn);
		myLV = (MyListView) findViewById(R.id.sms_content_lv);
		title_tv = (TextView) findViewById(R.id.sms_top_title_tv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		refresh_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);
		re_sms_list_btn.setOnClickListener(this);
		myLV.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				isPullRefresh = true;
				getSmsList();
			}
		});
	}

	@Override
	public void setViews() {
		myAdapter = new SmsSendAdapter(this, R.layout.private_sms_item,
				myList, myLV);
		myLV.setAdapter(myAdapter);
		// Without a MODULE_NAME_KEY extra, or with an empty one, the configured private_sms_title
		// is used.
		if (title_name.equals(""))
			title_name = getConfigValue("private_sms_title");
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
		// Runs after the adapter and title are set, in addition to the request already started in
		// onCreate.
		myLV.onRefresh();
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (asyncUpdateType == AsyncUpdateType.GET_SEND_SMS_LIST_TASK) {

			if (result == AsyncUpdate.SUCCESS) {
				if (Constant.sendSMSList != null) {
					// A null shared list leaves the previous items in place, though the adapter is
					// still notified.
					myList.clear();
					myList.addAll(Constant.sendSMSList);
				}
				myAdapter.notifyDataSetChanged();
			}
			// Reached for each result of this task type, successful or not.
			myLV.onRefreshComplete();
		}

	}

	/**
	 * 请求发件箱
	 * */
	private void getSmsList() {
		GetSendSMSListTask myTask = new GetSendSMSListTask(PrivateSmsToListActivity.this,
				this, AsyncUpdateType.GET_SEND_SMS_LIST_TASK);
		// Requests from onCreate and the refresh button show a progress dialog; pulls do not.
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
			// Only the result code is checked on return; request code 2 is ignored.
			startActivityForResult(intent, 2);
		}else if(v.equals(re_sms_list_btn)){
			Intent mIntent=new Intent(this,PrivateSmsActivity.class);
			Bundle bundle =new Bundle();
			bundle.putString(MainActivity.MODULE_NAME_KEY, title_name);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			finish();
		}
	}

	// 当发送成功刷新列表
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 220:
			// Result code 220 from the send screen reloads the outbox through the list view's
			// refresh call.
			myLV.onRefresh();
			break;
		}
	}
}
