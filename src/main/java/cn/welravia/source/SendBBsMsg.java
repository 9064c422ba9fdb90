/*
 * Compose screen for posting a forum message, or for editing an existing one when a
 * BbsContentEntiy arrives under BBSCONTENT_KEY. The text can take emoticons from a FaceDialog and
 * an optional picture from the camera or the gallery. onActivityResult reads that picture into
 * bytes for upload and into a bitmap for the preview. A send click runs UpdateBbsMsgTask for an
 * edit or SendBBSMsgTask for a new post. updateViews then returns result code 550 with the edited
 * text, or 110 after a post, and closes. setViews must run before setListeners, because setViews
 * creates the dialog that setListeners attaches its handler to.
 */
package cn.welravia.source;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.entity.RequestBBSMsgEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.SendBBSMsgTask;
import cn.welravia.hyy.task.UpdateBbsMsgTask;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.io.File;
import java.io.FileNotFoundException;

public class SendBBsMsg extends AbsCommonActivity implements View.OnClickListener,
		AsyncUpdate {
	/**
	 * Key under which the edited, trimmed text goes back to the caller after an update succeeds.
	 */
	public static String EDIT_CONTENT_KEY = "EDIT_CONTENT_KEY";
	private Button back_btn, icon_btn, photo_btn, pic_btn, send_btn;
	private EditText content_edt;
	private ImageView bbs_upload_img_iv;
	private String img_path = "";
	/**
	 * Raw bytes of the chosen picture; null means no picture, and both the send check and sendMsg
	 * test for that.
	 */
	private byte[] mContent;
	private Bitmap myBitmap;

	/**
	 * Non-null switches the screen into edit mode: its text is loaded, and a send updates it
	 * instead of posting.
	 */
	private BbsContentEntiy myEntiy = null;
	/**
	 * Text to prefill when not editing; it is ignored if an entity was also passed.
	 */
	private String copy_edt = null;
	/**
	 * Set only when the extra is present, so sendMsg attaches a group id only to messages tied to
	 * one.
	 */
	private Long talkmessageGroupId = null;

	private TextView title_tv;// 标题栏

	private float text_size = 0f;// 内容字体大小
	/**
	 * Width scale relative to a 480-pixel-wide screen, set in getScreenSize.
	 */
	private float rate = 1;// 比率

	/**
	 * Static, so it holds the last measured width across instances; setIVLayoutParams reads it to
	 * size the preview.
	 */
	static private int screenWidth = 0;// 屏幕宽度

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_bbs_msg);

		MyApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey("BBSCONTENT_KEY")) {
					myEntiy = (BbsContentEntiy) b
							.getSerializable("BBSCONTENT_KEY");
				}

				if (b.containsKey("TALKMESSAGE_GROUP_ID")) {
					talkmessageGroupId = b.getLong("TALKMESSAGE_GROUP_ID");// 对应具体的某一条消息
				}
				if (b.containsKey("COPY_EDT")) {
					copy_edt = b.getString("COPY_EDT");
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
		icon_btn = (Button) findViewById(R.id.send_icon_btn);
		photo_btn = (Button) findViewById(R.id.send_photo_btn);
		pic_btn = (Button) findViewById(R.id.send_pic_btn);
		send_btn = (Button) findViewById(R.id.send_btn);
		content_edt = (EditText) findViewById(R.id.send_bbs_msg_edt);

		bbs_upload_img_iv = (ImageView) findViewById(R.id.bbs_upload_img_iv);

		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		icon_btn.setOnClickListener(this);
		photo_btn.setOnClickListener(this);
		pic_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);

		// faceDialog must already exist here; a chosen emoticon is inserted into the text box and
		// the dialog is then closed.
		faceDialog
				.setOnItemClick(new FaceDialog.OnItemClick() {

					@Override
					public void click(String iconame, int iconId) {
						FaceDialog.addOrInsertFace(SendBBsMsg.this, iconame,
								iconId, content_edt);
						if (faceDialog != null && faceDialog.isShowing()) {
							faceDialog.dismiss();
						}
					}
				});

	}

	FaceDialog faceDialog;

	@Override
	public void setViews() {
		faceDialog = new FaceDialog(this, 6);
		if (myEntiy != null) {
			this.content_edt.setText(myEntiy.getContent()); // 更新论坛信息
			FaceDialog.addImageSpan(this, myEntiy.getContent(), content_edt); // 更新论坛信息;
		} else if (copy_edt != null) {
			this.content_edt.setText(copy_edt);
			FaceDialog.addImageSpan(this, copy_edt, content_edt);
		}

		title_tv.setText("发言");
		title_tv.setVisibility(View.VISIBLE);

		// The base size is multiplied by rate, which getScreenSize must set first. Example: a
		// 720-pixel-wide screen gives rate 1.5, so the size grows by half.
		text_size = getResources().getDimension(R.dimen.SendBBSTextSize);
		getScreenSize();
		this.content_edt.setTextSize(text_size * rate);
	}

	// 取得屏幕大小
	private void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Example: a 1080-pixel-wide screen gives 1080 / 480 = 2.25.
		rate = dm.widthPixels / 480f;
	}

	/**
	 * The preview always takes the full screen width. Example with screenWidth 720: a 1000x500
	 * image reaches the 680 threshold, so its height becomes 500 × 720/1000 = 360. A 600x400 image
	 * stays below the threshold and keeps WRAP_CONTENT height.
	 */
	private void setIVLayoutParams(int imgWidth, int imgHeigh) {
		ViewGroup.LayoutParams lp = bbs_upload_img_iv
				.getLayoutParams();
		lp.width = screenWidth;
		if (imgWidth >= (screenWidth - 40)) {
			float temp_heigh = imgHeigh * ((float) screenWidth / imgWidth);
			lp.height = (int) temp_heigh;
		} else {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		bbs_upload_img_iv.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(send_btn)) {
			// Sending is blocked only when the trimmed text is empty and no picture was chosen;
			// either one alone is enough to send.
			if (content_edt.getText().toString().trim().equals("")
					&& mContent == null) {
				Toast.makeText(this, "请先添加要发表的内容或图片!", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (myEntiy != null) {
					// The edit sends the untrimmed text, while the text handed back to the caller
					// on success is trimmed.
					myEntiy.setContent(content_edt.getText().toString()); // 更新论坛信息
					UpdateBbsMsgTask updateTask = new UpdateBbsMsgTask(
							SendBBsMsg.this, SendBBsMsg.this, AsyncUpdateType.UPDATE_BBS_TASK);
					updateTask
							.setProgressMessage(R.string.commonwebview_loading);
					updateTask.setShowProgressDialog(true);
					updateTask.execute(myEntiy);

				} else { // 发表

					sendMsg();
				}

			}
		} else if (v.equals(icon_btn)) {
			if (faceDialog != null && !faceDialog.isShowing()) {
				faceDialog.show();
			}
		} else if (v.equals(photo_btn)) {
			Tools.getCamera(this);
		} else if (v.equals(pic_btn)) {
			Tools.getPhoto(this);
		}
	}

	private void sendMsg() {
		RequestBBSMsgEntity requestEntity = new RequestBBSMsgEntity();

		// Conference, user and IMSI values come from the stored config, not from this screen.
		requestEntity.setConferenceId(getLongConfig("CONFERENCE_ID_KEY"));
		requestEntity.setImsi(getConfigValue("cn.welravia.hyy.imsi"));
		requestEntity.setLoginUserId(getLongConfig("USERID_KEY"));
		requestEntity.setPictureName("");
		// The picture itself travels in the byte array set below, and only when one was chosen.
		requestEntity.setPicPath(img_path);
		if (mContent != null) {
			requestEntity.setmContent(mContent);
		}
		requestEntity.setContent(content_edt.getText().toString().trim());
		if (talkmessageGroupId != null) {
			requestEntity.setTalkmessageGroupId(talkmessageGroupId);
		}

		SendBBSMsgTask sendTask = new SendBBSMsgTask(SendBBsMsg.this,
				SendBBsMsg.this, AsyncUpdateType.SENDBBSMSGTASK);
		sendTask.setProgressMessage(R.string.commonwebview_loading);
		sendTask.setShowProgressDialog(true);

		sendTask.execute(requestEntity);
	}

	/**
	 * Queries the media DATA column for the URI and returns that column's value from the first
	 * row.
	 */
	private String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (asyncUpdateType == AsyncUpdateType.SENDBBSMSGTASK) {
			if (result == AsyncUpdate.SUCCESS) {
				Toast.makeText(this, "发表成功!", Toast.LENGTH_SHORT).show();
				// Code 110 tells the caller that a new post was made; no data comes with it.
				setResult(110, null);
				finish();
			} else {
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.bbs_send_fail);
			}
		}

		if (asyncUpdateType == AsyncUpdateType.UPDATE_BBS_TASK) {
			if (result == AsyncUpdate.SUCCESS) {

				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString(EDIT_CONTENT_KEY, content_edt.getText().toString()
						.trim());
				intent.putExtras(b);
				// Code 550 with EDIT_CONTENT_KEY lets the caller show the edited text without
				// reloading it.
				setResult(550, intent);

				finish();
			} else {
				Tools.showAlertDialog(this, R.string.prompt_alert_title,
						R.string.bbs_edt_fail);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ContentResolver resolver = getContentResolver();

		// Camera result: the hyy/image.jpg file under Tools.getSDPath() is inserted into the media
		// store and read back through the URI that the insert returns, which fills mContent for
		// upload.
		if (requestCode == 3 && resultCode == RESULT_OK) {// 拍照
			try {
				File f = new File(Tools.getSDPath() + "/hyy/image.jpg");
				Uri originalUri = Uri.parse(MediaStore.Images.Media
						.insertImage(getContentResolver(), f.getAbsolutePath(),
								null, null));

				mContent = Tools.readStream(resolver.openInputStream(Uri
						.parse(originalUri.toString())));
				myBitmap = Tools.getPicFromBytes(mContent, null);

				// This replaces the bitmap from the line above, so only the fitted one is
				// previewed, while mContent keeps the bytes as read.
				myBitmap = Tools.fitSizeImg(mContent);// 自动压缩图片

				// A null bitmap leaves the preview hidden, but mContent stays set, so the bytes
				// are still sent.
				if (myBitmap != null) {
					setIVLayoutParams(myBitmap.getWidth(),
							myBitmap.getHeight());
					bbs_upload_img_iv.setImageBitmap(myBitmap);
					bbs_upload_img_iv.setVisibility(View.VISIBLE);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} else if (requestCode == 4) {// 选择图片路径
			if (data != null) {
				try {
					Uri originalUri = data.getData(); // 获得图片的uri

					mContent = Tools.readStream(resolver
							.openInputStream(Uri.parse(originalUri
									.toString())));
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
