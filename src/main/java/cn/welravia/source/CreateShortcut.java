/*
 * Runs the startup sequence. If there is no network, the user can choose to close the app or open
 * wireless settings, and either choice ends the process. With a network, it stores the screen
 * size, starts a version check, adds a launcher shortcut once and starts the app's background
 * service. Each later step is chained through updateViews: the version check, an optional update
 * download, then getSmsPhone, then the meeting list for the stored phone number, then login, then
 * MainActivity. Most failures in that chain fall back to LoginActivity through goLogin. usrInfo
 * and the static Constant fields filled in by the tasks carry data from one step to the next.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.MeetListInfo;
import cn.welravia.entity.RequestImsiEntity;
import cn.welravia.hyy.net.NetworkHttpManager;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.CheckVersionTask;
import cn.welravia.hyy.task.GetMeetingListByLogIdTask;
import cn.welravia.hyy.task.GetPhoneNumTask;
import cn.welravia.hyy.task.GetSmsPhoneTask;
import cn.welravia.hyy.task.LoginTask;
import cn.welravia.hyy.task.UpdateSysTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import com.google.gson.Gson;

import java.util.TimerTask;

public class CreateShortcut extends AbsCommonActivity {
	private UpdateSysTask downloadUpdateFileTask;
	private GetPhoneNumTask phoneTask;
	private GetMeetingListByLogIdTask myByLogIdTask;
	private CheckVersionTask checkVersionTask;
	private GetSmsPhoneTask smsTask;

	/**
	 * The launcher's favorites provider, which hasShortCut queries using these columns.
	 */
	private static final Uri CONTENT_URI = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
	private static final String[] PROJECTION = new String[] { "_id", "title", "iconResource" };

	private MeetListDialog mDialog;
	/**
	 * Holds the meeting chosen before the login task starts; the LOGINTASK branch saves its
	 * fields.
	 */
	private MeetListInfo usrInfo = new MeetListInfo();

	private TextView tip_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		MyApplication.getInstance().addActivity(this);
		tip_tv = (TextView) findViewById(R.id.welcome_tip_tv);
		if (NetworkHttpManager.isNetworkAvailable(this)) {
			getScreenSize();
			initSys();
			Intent intent = new Intent();
			intent.setAction("com.welravia.android.mc.service.APP_START");
			// setPackage limits the service intent to this app's own package.
			intent.addCategory("cn.welravia.source");
			intent.setPackage(getPackageName());
			startService(intent);
		} else {
			new AlertDialog.Builder(this).setTitle(R.string.prompt_alert_title).setMessage(R.string.prompt_net_none_message)
					.setNegativeButton(R.string.prompt_alert_cancle, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Both buttons end the process with System.exit(0); the positive
							// button opens wireless settings first.
							System.exit(0);
						}
					}).setPositiveButton(R.string.prompt_alert_set, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
							System.exit(0);
						}
					}).show();
		}
	}

	private void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The size is written both to config and to the static Constant fields, so later code can
		// read it from either place.
		Tools.saveIntConfig(this, "SCREEN_WIDTH_KEY", dm.widthPixels);
		Tools.saveIntConfig(this, "SCREEN_HEIGHT_KEY", dm.heightPixels);
		Constant.SCREEN_WIDTH = dm.widthPixels;
		Constant.SCREEN_HEIGHT = dm.heightPixels;
	}

	private void initSys() {
		checkVersionTask = new CheckVersionTask(this, this, AsyncUpdateType.CHECK_VERSION_TASK);
		try {
			// versionCode is an int; it is widened to Long before being passed to the task.
			Long version = (long) getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			checkVersionTask.execute(version);
			tip_tv.setText("检测是否有新版本...");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}



		// The stored flag is checked first, so the provider is queried only until a shortcut has
		// been requested once; hasShortCut also catches a shortcut that was added some other way.
		if (!this.getBoolConfig("IS_CREATESHORT_CUT") && !this.hasShortCut()) {
			this.setupShortcut();
		}
	}

	public void goLogin() {
		// After a 200 ms delay, opens LoginActivity and closes this screen.
		Handler hand = new Handler();
		hand.postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(CreateShortcut.this, LoginActivity.class));
				finish();
			}
		}, 200);
	}

	private void getPhoneNum(String imsi) {
		RequestImsiEntity requestImsiEntity = new RequestImsiEntity();
		requestImsiEntity.setCode(imsi);
		phoneTask = new GetPhoneNumTask(this, this, AsyncUpdateType.GET_PHONE_TASK);
		phoneTask.setShowProgressDialog(false);
		phoneTask.execute(requestImsiEntity);
	}

	private void getSmsPhone() {
		String imsi = Constant.getImisi(this);
		// If the SIM's IMSI differs from the stored one, or no phone number is stored, the new
		// IMSI is saved, the phone number is cleared and the user is sent to login. For example,
		// stored IMSI A and current IMSI B clears the number. Otherwise the stored number is
		// reused to fetch meetings.
		if (!imsi.equals(getConfigValue("cn.welravia.hyy.imsi")) || getConfigValue("cn.welravia.mnn.phonenum").equals("")) {
			this.saveConfig("cn.welravia.hyy.imsi", imsi);
			this.saveConfig("cn.welravia.mnn.phonenum", "");
			goLogin();
		} else {
			getMeetList();
		}
	}

	private void getMeetList() {
		tip_tv.setText("正在获取会议列表...");
		myByLogIdTask = new GetMeetingListByLogIdTask(this, this, AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK);
		myByLogIdTask.execute(getConfigValue("cn.welravia.mnn.phonenum"));
	}

	private boolean hasShortCut() {
		boolean hasShortcut = false;
		ContentResolver cr = this.getContentResolver();
		// A shortcut counts as present if any favorites row has a title equal to the app name; the
		// cursor is closed whether or not a row is found.
		Cursor cursor = cr.query(CONTENT_URI, PROJECTION, "title=?", new String[] { this.getString(R.string.app_name) }, null);
		if (cursor != null && cursor.moveToFirst()) {
			hasShortcut = true;
		}
		if (cursor != null) {
			cursor.close();
		}

		return hasShortcut;
	}

	private void setupShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.app_name));
		// "duplicate" set to false asks the launcher not to add a second copy of the icon.
		shortcut.putExtra("duplicate", false);

		// The component name starts with ".", so it resolves relative to the package and the
		// shortcut launches this activity.
		ComponentName comp = new ComponentName(this.getPackageName(), "." + this.getLocalClassName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));

		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		sendBroadcast(shortcut);
		// The flag is saved as soon as the broadcast is sent, whether or not the launcher actually
		// added the icon.
		this.saveBoolConfig("IS_CREATESHORT_CUT", true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here. With the meeting dialog open, it closes the dialog
		// and goes to login; otherwise it cancels each task that was created and finishes.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				goLogin();
			} else {
				if (phoneTask != null) {
					phoneTask.cancel(true);
				}
				if (checkVersionTask != null) {
					checkVersionTask.cancel(true);
				}
				if (smsTask != null) {
					smsTask.cancel(true);
				}
				if (myByLogIdTask != null) {
					myByLogIdTask.cancel(true);
				}

				finish();
			}

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	class GetPhone extends TimerTask {

		public void run() {
			// The result comes back through the GET_SMS_PHONE_TASK branch of updateViews.
			smsTask = new GetSmsPhoneTask(CreateShortcut.this, CreateShortcut.this, AsyncUpdateType.GET_SMS_PHONE_TASK);
			smsTask.execute();
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Request codes: 33 sms phone, 14 meeting list, 2 login, 31 version check, 32 update download
		if (asyncUpdateType == AsyncUpdateType.GET_SMS_PHONE_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				getMeetList();
			} else {
				this.goLogin();
			}
		} else if (asyncUpdateType == AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK) {
			// A meeting list is needed to continue. With exactly one meeting it logs in straight
			// away; with more than one, the user picks a meeting from a dialog.
			if (result == AsyncUpdate.SUCCESS && Constant.loingIdList != null && Constant.loingIdList.size() > 0) {
				if (Constant.loingIdList.size() == 1) {
					usrInfo = Constant.loingIdList.get(0);
					LoginTask loginTask = new LoginTask(this, this, AsyncUpdateType.LOGINTASK);
					loginTask.setShowProgressDialog(true);
					loginTask.setProgressMessage(R.string.login_ing);
					loginTask.execute(getConfigValue("cn.welravia.mnn.phonenum"), "", usrInfo.getMeetId(), "2");
				} else {
					mDialog = new MeetListDialog(this, Constant.loingIdList);
					mDialog.setOnItemClick(new MeetListDialog.OnItemClick() {

						public void click(MeetListInfo meetListInfo) {
							// usrInfo is set before the login task starts, so the LOGINTASK branch
							// saves the meeting the user picked.
							CreateShortcut.this.usrInfo = meetListInfo;
							LoginTask loginTask = new LoginTask(CreateShortcut.this, CreateShortcut.this, AsyncUpdateType.LOGINTASK);
							loginTask.setShowProgressDialog(true);
							loginTask.setProgressMessage(R.string.login_ing);
							loginTask.execute(getConfigValue("cn.welravia.mnn.phonenum"), "", meetListInfo.getMeetId(),
									"2");
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
						}
					});
					mDialog.show();
				}
			} else {
				goLogin();
			}
		} else if (asyncUpdateType == AsyncUpdateType.LOGINTASK) {
			if (result == AsyncUpdate.SUCCESS) {
				if (usrInfo != null) {
					System.out.println("meeting:" + usrInfo.getMeetId().toString());
					// Saves the meeting and user fields, plus Gson JSON of the meeting, the user
					// and the module list, so they can be read back from config later.
					this.saveLongConfig("CONFERENCE_ID_KEY", usrInfo.getMeetId());
					this.saveLongConfig("USERID_KEY", Constant.userInfo.getId());
					this.saveConfig("cn.welravia.hyy.loginuserid", Constant.userInfo.getLoginid());
					this.saveConfig("CONFERENCE_NAME_KEY", usrInfo.getMeetName());
					this.saveConfig("USER_NAME_KEY", Constant.userInfo.getName());
					this.saveLongConfig("is_checkin_mgr", Constant.userInfo.getIsCheckinMgr());
					System.out.println("IS_TALKMESSAGE_GROUP aaa = " + usrInfo.getIsTalkmessageGrouping());
					this.saveConfig("IS_TALKMESSAGE_GROUP", usrInfo.getIsTalkmessageGrouping());
					this.saveLongConfig("CHECKIN_TYPE", usrInfo.getCheckinType());

					Gson gson = new Gson();
					String meetlistinfo_key = gson.toJson(usrInfo);
					String userinfo_key = gson.toJson(Constant.userInfo);
					String modulelist = gson.toJson(Constant.moduleList);
					this.saveConfig("meetlistinfo_key", meetlistinfo_key);
					this.saveConfig("userinfo_key", userinfo_key);
					this.saveConfig("modulelist", modulelist);
				}
				Intent intent = new Intent(this, MainActivity.class);
				Bundle bundle = new Bundle();
				// The same objects are also passed to MainActivity as serializable extras.
				bundle.putSerializable("cn.welravia.mnn.meet.list_info", usrInfo);
				bundle.putSerializable("cn.welravia.mnn.user_info", Constant.userInfo);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				this.goLogin();
			}
		} else if (asyncUpdateType == AsyncUpdateType.CHECK_VERSION_TASK) {
			// If the package lookup below throws, cur_version stays 0, so any server version above
			// 0 triggers the update prompt.
			Long cur_version = (long) 0;
			if (result == AsyncUpdate.SUCCESS) {
				if (Constant.clientversion != null) {
					try {
						cur_version = (long) getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// For example, server version 12 against installed version 10 shows the update
					// prompt; 10 against 10 goes straight on to getSmsPhone.
					if (Constant.clientversion.getNversion() > cur_version) {
						new AlertDialog.Builder(this).setTitle(R.string.prompt_alert_title).setMessage(R.string.prompt_alert_update)
								.setPositiveButton(R.string.prompt_alert_yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Without an SD card the download is skipped, and startup
										// continues with a toast message.
										if (Tools.checkSDCardExist()) {
											downloadUpdateFileTask = new UpdateSysTask(CreateShortcut.this, CreateShortcut.this,
													AsyncUpdateType.DOWN_UPDATE_FILE_TASK);
											downloadUpdateFileTask.execute(Constant.clientversion);
										} else {
											CreateShortcut.this.getSmsPhone();
											Toast.makeText(CreateShortcut.this, "找不到SD卡，请正确插入SD卡后重试!", Toast.LENGTH_LONG).show();
										}
									}
								}).setNegativeButton(R.string.prompt_alert_no, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										CreateShortcut.this.getSmsPhone();
									}
								}).show();
					} else {
						CreateShortcut.this.getSmsPhone();
					}
				} else {
					CreateShortcut.this.getSmsPhone();
				}
			} else {
				CreateShortcut.this.getSmsPhone();
			}
		} else if (asyncUpdateType == AsyncUpdateType.DOWN_UPDATE_FILE_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				// After a successful download, startup continues only if Constant.isInstall is
				// false; results other than SUCCESS or FAIL do nothing.
				if (!Constant.isInstall) {
					CreateShortcut.this.getSmsPhone();
				}
			} else if (result == AsyncUpdate.FAIL) {
				CreateShortcut.this.getSmsPhone();
			}
		}
	}
}
