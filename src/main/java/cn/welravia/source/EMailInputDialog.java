/*
 * Dialog that asks for an e-mail address and sends a conference file to it. The constructor sets
 * the layout and title, and initView pre-fills the address from Constant.userInfo and wires the
 * buttons. OK starts SendMailTask with the user id, conference id, file id and address, then
 * closes. Empty input shows a toast and leaves the dialog open. The context must be a
 * ShareFileList, because it is cast to the task's update target.
 */
package cn.welravia.source;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.SendMailTask;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

public class EMailInputDialog extends Dialog {
	private Context context;
	private Button okButton;
	private Button cancelButton;
	private EditText emailEditText;
	/**
	 * Id of the file to send, passed unchanged as the third task argument.
	 */
	private Long tdConferenceFilesId;

	public EMailInputDialog(Context context, Long tdConferenceFilesId) {
		super(context);
		this.context = context;
		this.tdConferenceFilesId = tdConferenceFilesId;
		// The layout is set before initView so its findViewById calls can find the widgets.
		this.setContentView(R.layout.email_input_dialog);
		this.setTitle("邮件发送提醒！");
		initView();
	}

	private void initView() {
		emailEditText = (EditText) this.findViewById(R.id.email_et);
		// prefill with the user's e-mail, else derive one from the login id
		if (Constant.userInfo != null
				&& Constant.userInfo.getEmail() != null
				&& !Constant.userInfo.getEmail().trim()
						.equals("")) {
			emailEditText.setText(Constant.userInfo.getEmail());
		} else if (Constant.userInfo != null && Constant.userInfo.getLoginid() != null
				&& !Constant.userInfo.getLoginid().trim().equals("")) {
			emailEditText.setText(Constant.userInfo.getLoginid() + "@189.cn");
		} else {
			// With no usable user data the field starts empty, and OK refuses until an address is
			// typed.
			emailEditText.setText("");
		}
		okButton = (Button) this.findViewById(R.id.ok_bt);
		okButton.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {

				// Only empty text is rejected; text made of spaces passes this check.
				if (emailEditText.getText().toString() != null
						&& !emailEditText.getText().toString().equals("")) {
					// A dialog opened from any context other than a ShareFileList would throw
					// ClassCastException here.
					SendMailTask sendMailTask = new SendMailTask(
							(ShareFileList) context, context,
							AsyncUpdateType.SEND_MAIL_TASK);
					sendMailTask.setShowProgressDialog(true);
					sendMailTask.setProgressMessage(R.string.sending_mail_tips);
					// Reads Constant.userInfo.getId(), so user info must be set by the time OK is
					// pressed.
					sendMailTask.execute(Constant.userInfo.getId(), Tools
							.getLongConfig(context,
									"CONFERENCE_ID_KEY"),
							tdConferenceFilesId, emailEditText.getText()
									.toString());
					// Closes right after the task starts; the send result goes to the
					// ShareFileList, not to this dialog.
					dismiss();
				} else {
					Toast.makeText(context, "邮件地址不能为空!", Toast.LENGTH_SHORT).show();
				}

			}

		});
		cancelButton = (Button) this.findViewById(R.id.cancel_ok);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Cancel closes the dialog without sending anything.
				dismiss();
			}
		});

	}

}
