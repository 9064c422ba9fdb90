/*
 * A form for creating a message group. The user enters a name and an introduction; confirming
 * sends both to an add-group task along with the stored conference id and user id. An empty name
 * is stopped here with an alert, before any request is sent. On success the screen returns result
 * code 880 to its caller and closes. On failure it shows an alert and stays open so the user can
 * try again.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.TalkmessageGroupAddTask;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

public class CreateGroupActivity extends AbsCommonActivity implements View.OnClickListener, AsyncUpdate {
	private Button back_btn;
	private Button add_sure_btn;
	private TextView title_tv;
	private EditText group_name;
	private EditText group_intro;

	private TalkmessageGroupAddTask myTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_talkmessage_group);
		MyApplication.getInstance().addActivity(this);
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		group_name = (EditText) findViewById(R.id.group_name);
		group_intro = (EditText) findViewById(R.id.group_intro);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		add_sure_btn = (Button) findViewById(R.id.btn_sure);
	}

	@Override
	public void setViews() {
		title_tv.setText("创建分组");
		title_tv.setVisibility(View.VISIBLE);

	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		add_sure_btn.setOnClickListener(this);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// 39: add group request
		if (asyncUpdateType == AsyncUpdateType.CREATE_TALKMESSAGE_GROUP_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				Toast.makeText(this, "创建成功!", Toast.LENGTH_SHORT).show();
				// The caller receives code 880 with no data intent and must test for that code to
				// know a group was created.
				setResult(880, null);
				finish();
			} else {
				Tools.showAlertDialog(this, R.string.prompt_alert_title, R.string.bbs_send_fail);
			}
		}
	}

	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(add_sure_btn)) {
			// Only a fully empty name is rejected; a name made only of spaces passes, and the
			// introduction is never checked.
			if (group_name.getText().toString().equals("")) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("提示").setMessage("组名不能为空，请填写").setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
			} else {
				myTask = new TalkmessageGroupAddTask(this, this, AsyncUpdateType.CREATE_TALKMESSAGE_GROUP_TASK);
				myTask.setShowProgressDialog(true);
				// The arguments go in this order: conference id, user id, group name,
				// introduction.
				myTask.execute(getLongConfig("CONFERENCE_ID_KEY"), getLongConfig("USERID_KEY"), group_name.getText()
						.toString(), group_intro.getText().toString());
			}
		}
	}
}
