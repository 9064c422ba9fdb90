/*
 * Shows one contact's details, passed in as a serialized UserEntity in the launching intent, and
 * offers actions on that contact. onCreate reads the entity, then findViews binds the widgets,
 * setViews fills them in and decides whether the phone number may be shown, and setListeners
 * routes all five buttons to onClick. The isShowPhone flag set in setViews gates sending an SMS,
 * calling and saving to the phone's contacts. A private message instead opens SendSmsActivity with
 * the user's id and name. Saving first checks local contact names for a duplicate and asks before
 * calling saveToContact.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.UserEntity;
import cn.welravia.util.MyApplication;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

/**
 * @ClassName: MailListInfoActivity
 * @Description: 通讯录详情界面 
 *
 */
public class MailListInfoActivity extends AbsCommonActivity implements View.OnClickListener {

	/**
	 * Bundle key under which the user's id, converted to a string, is passed to SendSmsActivity.
	 */
	public static final String SEND_LOGINID_KEY = "SEND_LOGINID_KEY";

	/**
	 * Bundle key for the user's display name, passed alongside the id.
	 */
	public static final String SEND_USERNAME_KEY = "SEND_USERNAME_KEY";

	// 标题和返回按钮
	private Button back_btn;

	private TextView title_tv;

	private Button sendshortmsg_btn;

	private Button sendprivatemsg_btn;

	private Button call_btn;

	private Button savetoaddress_btn;

	private TextView mobilephone_tv;

	private TextView job_tv;

	private TextView sex_tv;

	private LinearLayout userdetailView;
	
	private TextView name_tv;
	
	private TextView roomnum_tv;
	
	private TextView city_tv;
	
	private TextView email_tv;
	
	/**
	 * Starts as an empty entity so setViews still has an object to read when the intent carries no
	 * user extra.
	 */
	private UserEntity userEntity = new UserEntity();
	
	/**
	 * Set by setViews; it stays true only when showmobilephone equals 1.
	 */
	private boolean isShowPhone = true;

	/**
	 * Recomputed on every save click; true when a local contact has exactly the same name.
	 */
	private boolean hasSame = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_list_info_activity);
		MyApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null && b.containsKey(MailListActivity.USERINFO_KEY)) {
				this.userEntity = (UserEntity) b.getSerializable(MailListActivity.USERINFO_KEY);
			}
		}
		// Order matters: setViews and setListeners use the fields that findViews assigns, so
		// running them first would throw NullPointerException.
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		this.back_btn = (Button) findViewById(R.id.main_top_back_btn);
		this.title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		this.sendshortmsg_btn = (Button) findViewById(R.id.btn_sendshortmsg);
		this.sendprivatemsg_btn = (Button) findViewById(R.id.btn_sendprivatemsg);
		this.call_btn = (Button) findViewById(R.id.btn_call);
		this.savetoaddress_btn = (Button) findViewById(R.id.btn_savetoaddress);
		this.mobilephone_tv = (TextView) findViewById(R.id.mobilephone);
		this.job_tv = (TextView) findViewById(R.id.job);
		this.sex_tv = (TextView) findViewById(R.id.sex);
		this.userdetailView = (LinearLayout) findViewById(R.id.userdetailView);
		this.name_tv = (TextView) findViewById(R.id.name);
		this.roomnum_tv = (TextView) findViewById(R.id.roomnum);
		this.city_tv = (TextView) findViewById(R.id.city);
		this.email_tv = (TextView) findViewById(R.id.email);
	}

	@Override
	public void setListeners() {
		this.back_btn.setOnClickListener(this);
		this.sendshortmsg_btn.setOnClickListener(this);
		this.sendprivatemsg_btn.setOnClickListener(this);
		this.call_btn.setOnClickListener(this);
		this.savetoaddress_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		this.title_tv.setText("详情");
		this.title_tv.setVisibility(View.VISIBLE);
		if (this.userEntity != null) {
			// 1：显示手机号码
			if (this.userEntity.getShowmobilephone() != null && this.userEntity.getShowmobilephone() == 1) {
				isShowPhone = true;
				mobilephone_tv.setText("手机号码:" + this.userEntity.getPhone());
			}else {
				// A null showmobilephone, or any value other than 1 such as 0, blanks the number
				// and disables the three phone-based buttons; private messaging stays enabled
				// because it only needs the id.
				isShowPhone = false;
				mobilephone_tv.setText("手机号码:");
				this.savetoaddress_btn.setEnabled(false);
				this.call_btn.setEnabled(false);
				this.sendshortmsg_btn.setEnabled(false);
			}

			userdetailView.setVisibility(View.VISIBLE);
			// Job and room number are hidden or skipped only when null. City and email are also
			// skipped when empty, and otherwise keep their layout visibility.
			if (this.userEntity.getJog() != null) {
				job_tv.setVisibility(View.VISIBLE);
				job_tv.setText("职位:" + this.userEntity.getJog());
			}else {
				job_tv.setVisibility(View.GONE);
			}

			if (!StringTools.IsNullorEmpty(this.userEntity.getCity())) {
				city_tv.setVisibility(View.VISIBLE);
				city_tv.setText("所属单位:" + this.userEntity.getCity());
			}

			if (!StringTools.IsNullorEmpty(this.userEntity.getMail())) {
				email_tv.setVisibility(View.VISIBLE);
				email_tv.setText("邮箱:" + this.userEntity.getMail());
			}
			
			if (this.userEntity.getRoomnum() != null) {
				roomnum_tv.setVisibility(View.VISIBLE);
				roomnum_tv.setText("房间号:" + this.userEntity.getRoomnum());
			}
			
			sex_tv.setText("性别:" + this.userEntity.getSex()) ;
			this.name_tv.setText(this.userEntity.getName());
		}
	}

	/**
	 * Nothing runs asynchronously on this screen, so there is nothing to refresh.
	 */
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		
	}

	@Override
	public void onClick(View v) {
		// Each button is identified by comparing the clicked view against the stored references.
		if (v.equals(this.back_btn)) {
			finish();
		} else if (v.equals(this.sendshortmsg_btn)) {
			// 发送短信
			if (isShowPhone) {
				// The flag is checked again here, even though setViews already disables these
				// buttons when the number is hidden.
				Tools.sendSMS(this, this.userEntity.getPhone());
			}else {
				Toast.makeText(this, "此用户的手机号码保户!", Toast.LENGTH_LONG).show();
			}
		} else if (v.equals(this.sendprivatemsg_btn)) {
			// 发送私信
			Intent intent = new Intent(this, SendSmsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Bundle b = new Bundle();
			// The id must be non-null here, otherwise toString throws.
			b.putString(SEND_LOGINID_KEY, this.userEntity.getId().toString());
			b.putString(SEND_USERNAME_KEY, this.userEntity.getName());
			intent.putExtras(b);
			startActivity(intent);
		} else if (v.equals(this.call_btn)) {
			// 拨号
			if (isShowPhone) {
				Tools.callPhone(this, this.userEntity.getPhone());
			}else {
				Toast.makeText(this, "此用户的手机号码保户!", Toast.LENGTH_LONG).show();
			}
		} else if (v.equals(this.savetoaddress_btn)) {
			// 保存到通信录
			if (isShowPhone) {
				// 提示是否继续，是则保存
				hasSame = false;
				// Names are compared exactly and case-sensitively, so "Wang" and "wang" do not
				// count as the same; the loop stops at the first match.
				for (String n : Tools.getLocalContactsNames(this)) {
					if (this.userEntity.getName().equals(n)) {
						hasSame = true;
						break;
					}
				}

				if (hasSame) {
					// Confirming saves the contact anyway, while cancelling only dismisses the
					// dialog and saves nothing.
					new AlertDialog.Builder(this).setTitle(R.string.prompt_alert_title).setMessage("联系人" + this.userEntity.getName() + "已经存在，是否继续？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							saveToContact();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				} else {
					saveToContact();
				}
			}else {
				Toast.makeText(this, "此用户的手机号码保户!", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Any exception from Tools.addPerson is caught, printed and reported in a failure toast, so a
	 * failed save leaves the activity open.
	 */
	private void saveToContact() {
		try {
			Tools.addPerson(this, this.userEntity);
			Toast.makeText(this, "保存用户到手机通讯录成功!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败!", Toast.LENGTH_LONG).show();
		}
	}
}
