/*
 * Lets a user check in to a conference by scanning a QR code. The button opens the scanner
 * activity for a result. The scanned text is then sent to a check-in task together with the stored
 * user id and the phone IMEI. When the task reports back through updateViews, the message returned
 * by that same task is shown in a dialog. myTask is set in onActivityResult and read in
 * updateViews, so the dialog depends on the task having been created first.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.ConferenceCheckinTask;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import com.welravia.support.zxing.CaptureActivity;

public class ConferenceRegistration extends AbsCommonActivity implements View.OnClickListener {

	private ImageButton scan_qr_code_btn;
	private ConferenceCheckinTask myTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conference_registration);
		MyApplication.getInstance().addActivity(this);

		Tools.setMainTopLayout(this, MainActivity.MODULE_NAME_KEY);

		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		scan_qr_code_btn = (ImageButton) findViewById(R.id.btn_scale);
	}

	@Override
	public void setViews() {

	}

	@Override
	public void setListeners() {
		scan_qr_code_btn.setOnClickListener(this);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// 51: conference check-in request
		if (asyncUpdateType == AsyncUpdateType.CONFERENCE_CHECK_TASK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			// The dialog appears whatever the result code is; only the server's return message
			// tells the user whether check-in worked.
			alertDialog.setTitle("提示").setMessage(myTask.getReturn_msg()).setNegativeButton("确定", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		}
	}

	public void onClick(View v) {
		if (v.equals(scan_qr_code_btn)) {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.setAction("com.welravia.android.SCAN");
			// Request code 0 is the code that onActivityResult checks for.
			startActivityForResult(intent, 0);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled scan, or any other request code, does nothing; only a successful scan reads
		// the "SCAN_RESULT" extra and starts check-in.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				System.out.println("扫描结果contents = " + contents);
				myTask = new ConferenceCheckinTask(this, this, AsyncUpdateType.CONFERENCE_CHECK_TASK);
				myTask.setProgressMessage(R.string.checkin_registing);
				myTask.setShowProgressDialog(true);
				myTask.execute(contents, this.getLongConfig("USERID_KEY"), Tools.getPhoneImei(this));
			}
		}
	}
}
