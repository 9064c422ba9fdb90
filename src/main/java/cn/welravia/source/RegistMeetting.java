/*
 * Shows a form for applying to join a meeting, prefilled with the phone number and meeting name
 * from the launching intent, and submits it to the server in the background. onCreate reads the
 * extras before findViews, setViews and setListeners, so setViews can copy them into the widgets.
 * A submit click checks the name, builds a UserInfoEntity in submitInfo and runs AddUserInfoTask
 * with this screen as its callback. updateViews then either shows a success toast and closes, or
 * shows a failure alert and stays open.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.UserInfoEntity;
import cn.welravia.hyy.task.AddUserInfoTask;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

public class RegistMeetting extends AbsCommonActivity implements
		View.OnClickListener, AsyncUpdate {

	private EditText regist_phone_num_edt;
	private Button submit_btn, cancle_btn;
	private TextView meetting_name_tv;
	private EditText regist_name_edt, regist_position_edt, regist_city_edt,
			regist_mail_edt;
	private RadioButton regist_boy_rb, regist_girl_rb;
	/**
	 * Both stay empty when the matching extras are absent, so the fields and the login id then get
	 * empty text.
	 */
	private String phone_num = "", meetting_name = "";
	/**
	 * Meeting id from CONID_KEY; it stays -1 when the extra is absent, and submitInfo sends it
	 * unchanged as the entity id.
	 */
	private Long conId = -1L;
	private Button back_btn;
	private TextView title_tv;// 标题栏

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_meetting);

		MyApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey("cn.welravia.mnn.phonenum")) {
					phone_num = b.getString("cn.welravia.mnn.phonenum");
				}
				if (b.containsKey("cn.welravia.mnn.select_meet")) {
					meetting_name = b.getString("cn.welravia.mnn.select_meet");
				}
				if (b.containsKey("CONID_KEY")) {
					conId = b.getLong("CONID_KEY");
				}
			}
		}

		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		regist_phone_num_edt = (EditText) findViewById(R.id.regist_phone_num_edt);
		submit_btn = (Button) findViewById(R.id.regist_submin_btn);
		cancle_btn = (Button) findViewById(R.id.regist_cancle_btn);
		meetting_name_tv = (TextView) findViewById(R.id.regist_meetting_name_tv);
		regist_name_edt = (EditText) findViewById(R.id.regist_name_edt);
		regist_position_edt = (EditText) findViewById(R.id.regist_position_edt);
		regist_city_edt = (EditText) findViewById(R.id.regist_city_edt);
		regist_mail_edt = (EditText) findViewById(R.id.regist_mail_edt);
		regist_boy_rb = (RadioButton) findViewById(R.id.regist_boy_rb);
		regist_girl_rb = (RadioButton) findViewById(R.id.regist_girl_rb);
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}

	@Override
	public void setListeners() {
		submit_btn.setOnClickListener(this);
		cancle_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		regist_phone_num_edt.setText(phone_num);
		meetting_name_tv.setText(meetting_name);

		title_tv.setText("申请加入会议");
		title_tv.setVisibility(View.VISIBLE);
	}

	private void submitInfo() {
		UserInfoEntity userInfo = new UserInfoEntity();

		userInfo.setId(conId);
		userInfo.setCity(regist_city_edt.getText().toString().trim());
		userInfo.setEmail(regist_mail_edt.getText().toString().trim());
		userInfo.setJob(regist_position_edt.getText().toString().trim());
		userInfo.setName(regist_name_edt.getText().toString().trim());
		// The login id comes from the intent extra, not from the phone field, so edits made in
		// that field are not sent.
		userInfo.setLoginid(phone_num);
		// Sex is "1" only when the boy button is checked; a girl choice or no choice at all both
		// give "0".
		if (regist_boy_rb.isChecked()) {
			userInfo.setSex("1");
		} else {
			userInfo.setSex("0");
		}

		// This screen is both the context and the callback; ADD_USERINFO_TASK is the type that
		// updateViews matches on.
		AddUserInfoTask addTask = new AddUserInfoTask(RegistMeetting.this,
				RegistMeetting.this, AsyncUpdateType.ADD_USERINFO_TASK);
		addTask.setShowProgressDialog(true);
		addTask.setProgressMessage(R.string.regist_loading);

		addTask.execute(userInfo);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(submit_btn)) {
			// Only the name is required, and the trim means a name of only spaces is rejected too;
			// the other fields may be sent empty.
			if (regist_name_edt.getText().toString().trim().equals("")) {
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.regist_input_name);
			} else {
				submitInfo();
			}
		} else if (v.equals(cancle_btn)) {
			this.finish();
		} else if (v.equals(back_btn)) {
			finish();
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Results with any other task type are ignored here.
		if (asyncUpdateType == AsyncUpdateType.ADD_USERINFO_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				Toast.makeText(this, getString(R.string.regist_success),
						Toast.LENGTH_LONG).show();
				this.finish();
			} else {
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.regist_fail);
			}
		}
	}
}
