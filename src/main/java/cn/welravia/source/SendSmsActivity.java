/*
 * Composes and sends a private message: the recipient comes from the launching intent or from the
 * contact picker, the text can take emoji from the face dialog, and an optional camera or gallery
 * image is held as bytes in mContent. sendSms packs the recipients, text, image and parentId into
 * a SendSMSEntity and runs SendSMSMsgTask, whose outcome comes back through updateViews. onCreate
 * reads the extras before findViews, setViews and setListeners, because setViews displays
 * send_name and the other two use the views that findViews looks up.
 */
package cn.welravia.source;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.SendSMSEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.SendSMSMsgTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.io.ByteArrayOutputStream;

public class SendSmsActivity extends AbsCommonActivity implements
		View.OnClickListener, AsyncUpdate {

	/**
	 * Put as true in the extras when MailListActivity is started from the recipient field.
	 */
	public static final String IS_SELECT_CONTECT_KEY = "IS_SELECT_CONTECT_KEY";

	private Button back_btn;
	private Button send_btn;

	private TextView select_edt;
	private TextView title_tv;

	private EditText content_edt;

	/**
	 * Defaults to "" rather than null so that sendSms can call equals on it when the intent
	 * carried no id.
	 */
	private String send_userid = "";
	private String send_name = "";
	/**
	 * Stays null until the contact picker returns an array; until then sendSms falls back to
	 * send_userid.
	 */
	private String[] userids = null;

	private Button icon_btn;
	private Button photo_btn;
	private Button pic_btn;

	/**
	 * Image attachment bytes; when non-null they count as content, so a message with empty text
	 * can still be sent.
	 */
	private byte[] mContent;
	private Bitmap myBitmap;

	private FaceDialog faceDialog;
	private ImageView bbs_upload_img_iv;

	/**
	 * Stays 0 unless the intent carries selectParentId_KEY, and is passed unchanged into the
	 * entity.
	 */
	private Long parentId = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_sms_send);
		MyApplication.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey("SEND_LOGINID_KEY")) {
					send_userid = b
							.getString("SEND_LOGINID_KEY");
				}
				if (b.containsKey("SEND_USERNAME_KEY")) {
					send_name = b
							.getString("SEND_USERNAME_KEY");
				}
				if (b.containsKey(PrivateSmsActivity.selectParentId_KEY)) {
					parentId = b
							.getLong(PrivateSmsActivity.selectParentId_KEY);
				}
			}
		}
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		send_btn = (Button) findViewById(R.id.private_send_sms_btn);
		content_edt = (EditText) findViewById(R.id.sms_send_content_edt);
		select_edt = (TextView) findViewById(R.id.private_sms_edt);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		icon_btn = (Button) findViewById(R.id.sms_icon_btn);
		photo_btn = (Button) findViewById(R.id.sms_photo_btn);
		pic_btn = (Button) findViewById(R.id.sms_pic_btn);
		faceDialog = new FaceDialog(this, 6);

		bbs_upload_img_iv = (ImageView) findViewById(R.id.sms_upload_img_iv);

	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);
		select_edt.setOnClickListener(this);
		icon_btn.setOnClickListener(this);
		photo_btn.setOnClickListener(this);
		pic_btn.setOnClickListener(this);
		faceDialog.setOnItemClick(new FaceDialog.OnItemClick() {

			@Override
			public void click(String iconame, int iconId) {
				FaceDialog.addOrInsertFace(SendSmsActivity.this, iconame,
						iconId, content_edt);
				// The dialog closes after each insertion, so picking a second face means opening
				// it again.
				if (faceDialog != null && faceDialog.isShowing()) {
					faceDialog.dismiss();
				}

			}
		});
	}

	@Override
	public void setViews() {
		// sendSms refuses to send while this text is blank, so a missing name blocks sending until
		// a contact is picked.
		select_edt.setText(send_name);
		title_tv.setText("编辑私信");
		title_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * Width is always the screen width. Height is scaled only when the image is within 40px of the
	 * screen width or wider: on a 720px screen a 1440x960 image gives rate 0.5 and height 480,
	 * while a 600px-wide image (600 < 680) gets WRAP_CONTENT.
	 */
	private void setIVLayoutParams(int imgWidth, int imgHeigh) {
		int screenWidth = Constant.SCREEN_WIDTH;
		ViewGroup.LayoutParams lp = bbs_upload_img_iv.getLayoutParams();
		lp.width = screenWidth;
		if (imgWidth >= (screenWidth - 40)) {
			float rate = ((float) screenWidth / (float) imgWidth);
			float temp_heigh = imgHeigh * rate;
			lp.height = (int) temp_heigh;
		} else {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		bbs_upload_img_iv.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			this.finish();
		} else if (v.equals(send_btn)) {
			// The same empty check is repeated inside sendSms, which also checks for a recipient.
			if (content_edt.getText().toString().trim().equals("")
					&& mContent == null) {
				Toast.makeText(this,
						getText(R.string.private_sms_content_empty), Toast.LENGTH_SHORT).show();
			} else {
				sendSms();
			}
		} else if (v.equals(select_edt)) {// 选择联系人
			Intent intent = new Intent(this, MailListActivity.class);
			Bundle b = new Bundle();
			b.putBoolean(IS_SELECT_CONTECT_KEY, true);
			b.putString(MainActivity.MODULE_NAME_KEY,
					getConfigValue("mail_list_title"));
			intent.putExtras(b);
			// The reply is matched in onActivityResult by resultCode 660, not by this request code
			// 6.
			startActivityForResult(intent, 6);
		} else if (v.equals(icon_btn)) {// 表情
			if (faceDialog != null && !faceDialog.isShowing()) {
				faceDialog.show();
			}
		} else if (v.equals(photo_btn)) {// 照相
			Tools.getCamera(SendSmsActivity.this);

		} else if (v.equals(pic_btn)) {// 选择图片
			Tools.getPhoto(SendSmsActivity.this);
		}
	}

	private void sendSms() {// 发消息
		// The recipient check is made on the displayed text, not on userids.
		if (!select_edt.getText().toString().trim().equals("")) {
			if (content_edt.getText().toString().trim().equals("")
					&& mContent == null) {// 消息内容为空，先补充信息!
				Tools.showToast(this, "请输入要发送的信息或图片!");
			} else {
				// After a pick, userids keeps the picked array and send_userid is no longer used.
				if (userids == null && !send_userid.equals("")) {// 未选择联系人时，发给传入的用户
					userids = new String[] { send_userid };
				}
				SendSMSEntity myEntity = new SendSMSEntity();
				myEntity.setToUserId(userids);
				// The trimmed text may be empty when only an image is attached.
				myEntity.setContent(content_edt.getText().toString().trim());
				myEntity.setFromuserId(getLongConfig("USERID_KEY"));
				myEntity.setImsi(getConfigValue("cn.welravia.hyy.imsi"));
				myEntity.setConferenceId(getLongConfig("CONFERENCE_ID_KEY"));
				myEntity.setParentId(parentId);
				if (mContent != null) {
					myEntity.setmContent(mContent);
				}
				SendSMSMsgTask sendTask = new SendSMSMsgTask(this, this, AsyncUpdateType.SEND_SMS_TASK);
				sendTask.setShowProgressDialog(true);
				sendTask.setProgressMessage(R.string.commonwebview_loading);
				sendTask.execute(myEntity);
			}

		} else {
			Tools.showToast(this, "请先选择联系人!");
		}

	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Only the send task's result is handled; any other type is ignored.
		if (asyncUpdateType == AsyncUpdateType.SEND_SMS_TASK) {// 发私信
			if (result == AsyncUpdate.SUCCESS) {

				// Result code 220 is set before finish so that the launching activity can tell a
				// send succeeded.
				setResult(220);
				Toast.makeText(this,
						getText(R.string.private_sms_send_success), Toast.LENGTH_LONG).show();
				this.finish();
			} else {// 发送失败
				Toast.makeText(this, getText(R.string.private_sms_send_fail), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ContentResolver resolver = getContentResolver();
		// Recognised by resultCode 660 whatever the request code was; the image branches below
		// match requestCode instead.
		if (resultCode == 660) {// 选择联系人
			if (data != null) {
				Bundle b = data.getExtras();
				if (b != null) {
					// A returned array replaces any earlier selection; the display text is updated
					// separately from SELECT_STRING_KEY.
					if (b.containsKey(MailListActivity.SELECT_ARRAYLIST_KEY)) {
						userids = b
								.getStringArray(MailListActivity.SELECT_ARRAYLIST_KEY);
					}
					if (b.containsKey(MailListActivity.SELECT_STRING_KEY)) {
						select_edt
								.setText(b
										.getString(MailListActivity.SELECT_STRING_KEY));
					}
				}
			}
		} else if (requestCode == 3) {
			Bundle extras;
			if (data != null) {
				extras = data.getExtras();
				if (extras != null && extras.containsKey("data")) {
					// The bitmap in the "data" extra is re-encoded as JPEG at quality 80 into
					// mContent, so a new photo replaces any earlier attachment.
					myBitmap = (Bitmap) extras.get("data");
					if (myBitmap != null) {
						setIVLayoutParams(myBitmap.getWidth(),
								myBitmap.getHeight());
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
						mContent = baos.toByteArray();
						bbs_upload_img_iv.setImageBitmap(myBitmap);
						bbs_upload_img_iv.setVisibility(View.VISIBLE);
					}
				}
			}
		} else if (requestCode == 4) {
			if (data != null) {
				try {
					Uri originalUri = data.getData();

					// The gallery file's bytes are kept as read, without re-encoding, and are
					// decoded only to show a preview.
					mContent = Tools.readStream(resolver.openInputStream(Uri
							.parse(originalUri.toString())));
					myBitmap = Tools.getPicFromBytes(mContent, null);
					if (myBitmap != null) {
						setIVLayoutParams(myBitmap.getWidth(),
								myBitmap.getHeight());
						bbs_upload_img_iv.setImageBitmap(myBitmap);
						bbs_upload_img_iv.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}

			}
		}
	}
}
