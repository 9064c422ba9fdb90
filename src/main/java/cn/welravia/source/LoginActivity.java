/*
 * Login screen where the user types a phone number, picks a meeting, enters or requests a
 * password, and signs in. Each button first checks its inputs, showing an alert on the first
 * problem, then starts an async task. Every task reports back through updateViews with its
 * AsyncUpdateType, and the handlers read the results from static lists in Constant, not from
 * arguments. The picked meeting is kept in meetInfo, which login and password requests depend on.
 * After a successful login, meeting and user data are written to config and MainActivity replaces
 * this screen.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.entity.MeetListInfo;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetMeetingListByLogIdTask;
import cn.welravia.hyy.task.GetMeettingListTask;
import cn.welravia.hyy.task.GetPwdTask;
import cn.welravia.hyy.task.LoginTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.google.gson.Gson;

/**
 * 登录首页
 * 
 */
public class LoginActivity extends AbsCommonActivity implements OnClickListener,AsyncUpdate {
	
	public static final String MODULE_LIST_KEY="MODULE_LIST_KEY";
	public static final String CONID_KEY="CONID_KEY";
	/**
	 * Parallel arrays built from Constant.meetList: index i in both, and row i of the apply
	 * dialog, name the same meeting.
	 */
	private Long[] meetIds;
	private String[] meetNames;
	/**
	 * Starts as a new empty MeetListInfo and is replaced only when the user picks from the
	 * login-ID meeting list.
	 */
	private MeetListInfo meetInfo=new MeetListInfo();
	private Button btn_login;
	private Button btn_apply;
	private TextView select_meetting_edt;
	private Button btn_get_pwd;//获取短信密码
	private EditText phone_num_edt;//输入手机号码
	private EditText pwd_edt;//输入密码
	private CheckBox pwd_phone_ckb;//记住密码
	private LinearLayout  meeting_layout;
	private GetMeettingListTask getMeettingListTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		  
		MyApplication.getInstance().addActivity(this); 
		
		// findViews must run first, since setViews and setListeners use the fields it fills.
		findViews();
		setViews();
		setListeners();
	}
	
	@Override
	public void findViews() {
		btn_login=(Button)findViewById(R.id.btn_login);
		btn_apply=(Button)findViewById(R.id.btn_apply);
		btn_get_pwd=(Button)findViewById(R.id.btn_get_pwd);
		phone_num_edt=(EditText)findViewById(R.id.phone_num_edt);
		select_meetting_edt=(TextView)findViewById(R.id.select_meet_edt);
		pwd_edt=(EditText)findViewById(R.id.input_pwd_edt);
		pwd_phone_ckb=(CheckBox)findViewById(R.id.remember_pwd_cb);
		meeting_layout=(LinearLayout)findViewById(R.id.select_meet_layout);
	}

	@Override
	public void setViews() {
		// Prefills from the same config keys that a successful login writes.
		phone_num_edt.setText(getConfigValue("cn.welravia.mnn.phonenum"));
		pwd_edt.setText(getConfigValue("cn.welravia.mnn.pwd"));
		pwd_phone_ckb.setChecked(getBoolConfig("cn.welravia.mnn.pwd.ckb"));	
	}

	@Override
	public void setListeners() {
		btn_login.setOnClickListener(this);
		btn_apply.setOnClickListener(this);
		btn_get_pwd.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard from opening, so tapping the field only triggers the
		// meeting picker click.
		select_meetting_edt.setInputType(InputType.TYPE_NULL);
		select_meetting_edt.setOnClickListener(this);
		meeting_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Apply flow: a non-empty, valid phone number starts the GETMEETLIST task. Its result
		// becomes a dialog in updateViews.
		if(v.equals(btn_apply)){
			String phone_num_str=phone_num_edt.getText().toString().trim();
			if(!phone_num_str.equals("")){
				if(!Tools.matchPhone(phone_num_edt.getText().toString().trim())) {
					Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_phone_wrong);
				}             
				else{
				    getMeettingListTask = new GetMeettingListTask(LoginActivity.this,LoginActivity.this, AsyncUpdateType.GETMEETLIST); 
					getMeettingListTask.setShowProgressDialog(true);
					getMeettingListTask.setProgressMessage(R.string.login_get_meeting); 
					getMeettingListTask.execute(phone_num_str); 		
				}	
			}else{
			    Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_phone_num);
			}
		}else if(v.equals(btn_login)){
			loginMeetting();
		}else if(v.equals(btn_get_pwd)){
			// Requesting a password needs a valid phone number and a non-empty meeting field
			// before getPwd runs.
			String phone_num_str=phone_num_edt.getText().toString().trim();
			if(!StringTools.IsNullorEmpty(phone_num_str)){
				if(!Tools.matchPhone(phone_num_edt.getText().toString().trim())){
					Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_phone_wrong);
				}else{
					if(!StringTools.IsNullorEmpty(select_meetting_edt.getText().toString().trim())){
						getPwd();
					}else{
						Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_meetting_str);
					}
				}
			}else{
			   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_phone_num);
			}
		}else if(v.equals(select_meetting_edt)){	
			// This empty check uses untrimmed text, so whitespace-only input falls through to
			// matchPhone.
			if(phone_num_edt.getText().toString().equals("")){
			   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_phone_num); 
			}else{
				if(!Tools.matchPhone(phone_num_edt.getText().toString().trim())) {
					Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_phone_wrong);
				}else{
					// The result comes back as LOGINID_BY_MEET_LIST_TASK, which shows a picker
					// that sets meetInfo.
					GetMeetingListByLogIdTask myByLogIdTask=new GetMeetingListByLogIdTask(LoginActivity.this,LoginActivity.this, AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK);
					myByLogIdTask.setShowProgressDialog(true);
					myByLogIdTask.setProgressMessage(R.string.login_get_meeting);
					myByLogIdTask.execute(phone_num_edt.getText().toString().trim());
				}
			}    
		}
	}
	
	/**
	 * Checks run in order: phone present, meeting chosen, password present, then phone format. The
	 * first failure shows an alert and nothing is sent.
	 */
	private void loginMeetting(){
		if(phone_num_edt.getText().toString().trim().equals("")){
		   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_phone_num); 
		}else if(select_meetting_edt.getText().toString().trim().equals("")){
		   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_meetting_str); 
		}else if(pwd_edt.getText().toString().trim().equals("")){
		   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.prompt_pwd_str);
		}else if(!Tools.matchPhone(phone_num_edt.getText().toString().trim())){
			Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_phone_wrong);
		}else{		
			LoginTask loginTask=new LoginTask(this,LoginActivity.this, AsyncUpdateType.LOGINTASK);
			loginTask.setShowProgressDialog(true);
			loginTask.setProgressMessage(R.string.login_ing); 
			// The meeting ID comes from meetInfo, as set by the meeting picker.
			loginTask.execute(phone_num_edt.getText().toString().trim(),pwd_edt.getText().toString().trim(),meetInfo.getMeetId(),"1");  //写死了用户类型
		}
	}
	
	private void getPwd(){
		if(meetInfo!=null){
			// The request is sent only for meetings that allow it; otherwise an alert explains.
			if(meetInfo.isDogetpass()){
			   GetPwdTask getPwdTask=new GetPwdTask(LoginActivity.this,LoginActivity.this, AsyncUpdateType.GET_PWD_TASK);
			   getPwdTask.setShowProgressDialog(true);
			   getPwdTask.setProgressMessage(R.string.commonwebview_loading); 
			   getPwdTask.execute(meetInfo.getMeetId(), phone_num_edt.getText().toString().trim());
			}else{
				Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_isdo_getpass);
			}
		}
	}
				
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if(asyncUpdateType==AsyncUpdateType.GETMEETLIST){
			// On an empty or null list, the arrays keep their earlier values (null on the first
			// call), and the dialog is still shown.
			if(Constant.meetList!=null&&Constant.meetList.size()>0){
				meetNames=new String[Constant.meetList.size()];
				meetIds=new Long[Constant.meetList.size()];
				for(int i=0;i<Constant.meetList.size();i++){  
				   meetNames[i]=Constant.meetList.get(i).getMeetName();
				   meetIds[i]=Constant.meetList.get(i).getMeetId();
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
			builder.setTitle("选择会议");
			builder.setItems(meetNames, new DialogInterface.OnClickListener() {
			       	public void onClick(DialogInterface dialog, int which)      {
			       	// which indexes Constant.meetList and both arrays together, so they must
			       	// describe the same list.
			       	if(Constant.meetList!=null&&Constant.meetList.size()>0){
						 // Only meetings that accept applications open RegistMeetting, passing the
						 // meeting name, the phone number and the meeting ID under CONID_KEY.
						 if(Constant.meetList.get(which).isDoapplyfor()){
						 Intent intent=new Intent(LoginActivity.this,RegistMeetting.class);
						 Bundle b=new Bundle();
				         b.putString("cn.welravia.mnn.select_meet", meetNames[which]);//维护会议名称
				         b.putString("cn.welravia.mnn.phonenum", phone_num_edt.getText().toString().trim());//维护手机号码
				         b.putLong(CONID_KEY, meetIds[which]);//维护会议ID 
				         intent.putExtras(b);
				         LoginActivity.this.startActivity(intent);
						 }else{
						 Tools.showAlertDialog(LoginActivity.this,R.string.prompt_alert_title,R.string.login_isdo_applyfor);
						 }
					}
			       }
		    });
			builder.create().show();  
				
		}else if(asyncUpdateType==AsyncUpdateType.LOGINTASK){  
			if(result==AsyncUpdate.SUCCESS){
			   // The checkbox state is always saved. When it is unchecked, only the password is
			   // cleared, and any saved phone number stays.
			   saveBoolConfig("cn.welravia.mnn.pwd.ckb", pwd_phone_ckb.isChecked());
			   if(pwd_phone_ckb.isChecked()){
				  saveConfig("cn.welravia.mnn.phonenum", phone_num_edt.getText().toString().trim());
				  saveConfig("cn.welravia.mnn.pwd", pwd_edt.getText().toString().trim());
			   } else {
				  saveConfig("cn.welravia.mnn.pwd", "");
			   }
			  
			   // Reads Constant.userInfo and Constant.moduleList, which must be filled by now; a
			   // null userInfo would throw at getId. Besides the single values, Gson JSON copies
			   // of the meeting, the user and the module list are stored.
			   if(meetInfo!=null){
				  System.out.println("meeting:"+meetInfo.getMeetId().toString());
				  saveLongConfig("CONFERENCE_ID_KEY", meetInfo.getMeetId());
				  saveLongConfig("USERID_KEY", Constant.userInfo.getId());
				  saveConfig("cn.welravia.hyy.loginuserid", Constant.userInfo.getLoginid());
				  saveConfig("CONFERENCE_NAME_KEY", meetInfo.getMeetName());
				  saveConfig("USER_NAME_KEY", Constant.userInfo.getName());
				  saveLongConfig("is_checkin_mgr", Constant.userInfo.getIsCheckinMgr());
				  System.out.println("IS_TALKMESSAGE_GROUP bbb = " + meetInfo.getIsTalkmessageGrouping());
				  saveConfig("IS_TALKMESSAGE_GROUP", meetInfo.getIsTalkmessageGrouping());
				  saveLongConfig("CHECKIN_TYPE", meetInfo.getCheckinType());
				  
				  Gson gson = new Gson();
				  String meetlistinfo_key = gson.toJson(meetInfo);
				  String userinfo_key = gson.toJson(Constant.userInfo);
				  String modulelist = gson.toJson(Constant.moduleList);
				  
				  saveConfig("meetlistinfo_key", meetlistinfo_key);
				  saveConfig("userinfo_key", userinfo_key);
				  saveConfig("modulelist", modulelist);
			   }
			   
			   Intent intent=new Intent(LoginActivity.this,MainActivity.class);
			   Bundle b=new Bundle();
			   b.putSerializable("cn.welravia.mnn.meet.list_info", meetInfo);
			   b.putSerializable("cn.welravia.mnn.user_info", Constant.userInfo);
			   intent.putExtras(b);
			   startActivity(intent);
			   // Finishing removes the login screen, so Back from MainActivity does not return
			   // here.
			   finish();
			}else if(result==3){
				Tools.showToast(this,getString(R.string.login_not_user_fail));
			}else if(result==4){
				Tools.showToast(LoginActivity.this, getString(R.string.login_pwd_username_fail));
			}else{
			   Tools.showAlertDialog(this,R.string.prompt_alert_title,R.string.login_fail);
			}
		}else if(asyncUpdateType==AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK){
			// nameStr stays null when the list is empty, so the dialog shows no items, and the
			// click handler rechecks the list before indexing.
			String nameStr[]=null;
			if(Constant.loingIdList!=null && Constant.loingIdList.size() >0 ){
				nameStr=new String[Constant.loingIdList.size()];
				for(int i=0; i < Constant.loingIdList.size(); i++){
					nameStr[i]=Constant.loingIdList.get(i).getMeetName();				
				}
			}
			final AlertDialog.Builder builder=new AlertDialog.Builder(LoginActivity.this);
			builder.setTitle("选择会议");
			builder.setItems(nameStr,new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(Constant.loingIdList!=null && Constant.loingIdList.size() >0){
					  // This selection is what loginMeetting and getPwd later send as the meeting.
					  meetInfo=Constant.loingIdList.get(which);
					    select_meetting_edt.setText(meetInfo.getMeetName());
					}
				}				
			});
			builder.create().show();
		}else if(asyncUpdateType==AsyncUpdateType.GET_PWD_TASK){
			// Only success gives feedback here; other results show nothing from this handler.
			if(result==AsyncUpdate.SUCCESS){
				Tools.showToast(this, "密码已经以短信的形式发送到"+"\""+phone_num_edt.getText()+"\"请注意查收!");
			}
		}
	} 

}
