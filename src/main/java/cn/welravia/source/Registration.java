/*
 * Check-in screen that shows one of two layouts, chosen by the is_checkin_mgr config value.
 * Ordinary users see a QR code image loaded from the binary_code_url config, with a clock under
 * it. Check-in managers get an input box, a scan button and a submit button. A scan launches the
 * capture activity, and onActivityResult puts the scanned text in the box and marks it as scanned.
 * Submit builds a check-in code whose prefix depends on that mark and runs RegistrationTask.
 * updateViews clears the box and the mark on success, or shows a dialog whose button clears them.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.RegistrationTask;
import cn.welravia.util.MyApplication;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.welravia.support.zxing.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Registration extends AbsCommonActivity implements View.OnClickListener {
	private ImageButton scan_qr_code_btn, submit_btn;// 扫描二维码按钮，提交签到信息按钮
	private EditText content_edt;// 内容输入框
	private ImageView binary_code_img;// 二维码图片
	private TextView binary_code_desc;// 二维码时间
	private Bitmap bitmap;
	private boolean is_binary_code = false;
	private String checkin_code = "";// 签到码
	private ScrollView manager_view;// 管理员界面
	private FrameLayout normal_user;// 普通用户界面
	private String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";// 时间格式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		MyApplication.getInstance().addActivity(this);
		Tools.setMainTopLayout(this, MainActivity.MODULE_NAME_KEY);

		String file = getConfigValue("binary_code_url");
		// The image is fetched before setViews runs, because setViews puts this bitmap into the
		// image view for ordinary users.
		this.bitmap = Tools.loadImageFromUrl2(file);
		System.out.println("file = " + file);
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		scan_qr_code_btn = (ImageButton) findViewById(R.id.btn_scale);
		submit_btn = (ImageButton) findViewById(R.id.btn_submit);
		content_edt = (EditText) findViewById(R.id.content);
		manager_view = (ScrollView) findViewById(R.id.manager_view);
		normal_user = (FrameLayout) findViewById(R.id.normal_user);
		binary_code_img = (ImageView) findViewById(R.id.binary_code_img);

		binary_code_desc = (TextView) findViewById(R.id.binary_code_desc);
	}

	@Override
	public void setListeners() {
		scan_qr_code_btn.setOnClickListener(this);
		submit_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		// A value of 0 selects the ordinary-user layout; any other value selects the manager
		// layout.
		boolean isOrdinaryUser = (getLongConfig("is_checkin_mgr")) == 0;
		if (isOrdinaryUser) {// true为普通用户，false为管理员
			manager_view.setVisibility(View.GONE);
			normal_user.setVisibility(View.VISIBLE);
			binary_code_img.setImageBitmap(bitmap);
			// The handler is created on the main thread, so the runnable can update the text. It
			// reposts itself after every run until the screen finishes, so the time refreshes once
			// per second.
			final Handler handler = new Handler();
			// 每秒刷新一次签到时间
			Runnable updateThread = new Runnable() {
				public void run() {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							DEFAULT_TIME_FORMAT);// 时间格式化
					String date = simpleDateFormat.format(new Date());
					binary_code_desc.setText("您好，下图是您本次会议的签到二维码图片\n"
							+ "签到时间：" + date);
					if (!isFinishing())
						handler.postDelayed(this, 1000);
				}
			};
			handler.post(updateThread);
		} else {
			manager_view.setVisibility(View.VISIBLE);
			normal_user.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(scan_qr_code_btn)) {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.setAction("com.welravia.android.SCAN");
			// Request code 0 is the only one onActivityResult accepts; the scanned text arrives
			// there rather than here.
			startActivityForResult(intent, 0);// 需要接收返回值，跳转界面
			System.out.println("1");
		} else if (v.equals(submit_btn)) {
			// 如果输入内容不存在
			if (StringTools.IsNullorEmpty(content_edt.getText().toString())) {
				Tools.showToast(this, getString(R.string.registration_input1));
			} else {// 如果输入内容存在
				// Example: scanned text ABC gives "2;ABC", while typed text 123 with conference id
				// 5 gives "1;5;123". Only the typed form carries the conference id.
				if (is_binary_code) {// 如果是二维码
					checkin_code = "2;" + content_edt.getText().toString();// 签到码
					System.out.println("签到码 = " + checkin_code);
				} else {// 输入框内容
					checkin_code = "1;" + getLongConfig("CONFERENCE_ID_KEY").toString()
							+ ";" + content_edt.getText().toString();// 签到码
					System.out.println("签到码 = " + checkin_code);
				}

				// 调用后台
				RegistrationTask registrationTask = new RegistrationTask(Registration.this,
						Registration.this, AsyncUpdateType.CHECK_IN_TASK);
				registrationTask.setShowProgressDialog(true);
				registrationTask.setProgressMessage(R.string.commonwebview_loading);
				// The task gets the user id and the check-in code as its two arguments, and this
				// screen handles the CHECK_IN_TASK outcome in updateViews.
				registrationTask.execute(getLongConfig("USERID_KEY"), checkin_code);
			}
		}
	}

	// 获取二维码返回的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled scans and other request codes leave the box and the scanned mark unchanged.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");// 直接获取二维码的信息
				// Once set, later typed text is also sent with the "2;" prefix, until a check-in
				// succeeds or its failure is dismissed with the text.
				is_binary_code = true;
				content_edt.setText(contents);
			}
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Clearing the box and the mark, on success or from the failure dialog, lets the next
		// entry start again as typed text.
		if (asyncUpdateType == AsyncUpdateType.CHECK_IN_TASK) {
			if (result == AsyncUpdate.SUCCESS) {//签到 成功
				this.content_edt.setText("");//文本框置空
				is_binary_code = false;
				Tools.showToast(this,getString(R.string.registration_signed_success));
			} else {//签到失败
				// The failure message is read from the description config value rather than from a
				// string resource.
				new AlertDialog.Builder(this)
						.setTitle(R.string.prompt_alert_title)
						.setMessage(getConfigValue("description").toString())
						.setNeutralButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										content_edt.setText("");
										is_binary_code = false;
										dialog.dismiss();
									}
								}).show();
			}
		}
	}
}
