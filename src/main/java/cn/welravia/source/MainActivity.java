/*
 * Shows the home screen for the current meeting: header texts, avatar, weather, a scrolling
 * notice, and a paged grid of module icons, six per page in three columns, whose taps open the
 * matching screens. onCreate first reads the meeting and user objects from the launching intent.
 * Then findViews, setViews and setGrid build the screen from those objects and from the shared
 * module list in Constant. The pager's listener and setCurPage keep the row of page dots in step
 * with the visible grid. Back presses, the options menu and exitdialog handle leaving the app, and
 * the module list is saved to and restored from the instance-state bundle.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.adapter.DateAdapter;
import cn.welravia.entity.MeetListInfo;
import cn.welravia.entity.MeettingEntity;
import cn.welravia.entity.UserInfoEntity;
import cn.welravia.hyy.service.PushBbsService;
import cn.welravia.hyy.task.ActionlogAddTask;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetCheckinCodeTask;
import cn.welravia.hyy.widget.AlwaysMarqueeTextView;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.NotifTools;
import cn.welravia.util.RollingCycle;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AbsCommonActivity{
	private LinearLayout layoutBottom;
	
	public static String MODULE_NAME_KEY = "MODULE_NAME_KEY";
	public static String MODULE_URL_KEY = "MODULE_URL_KEY";
	public static String MEETING_ID = "MEETING_ID";
	private GridView gridView;
	private int gridID = -1;
	private RollingCycle curPage;
	private List<MeettingEntity> lstDate = new ArrayList<MeettingEntity>();
	/**
	 * Number of modules per grid page. Because it is a float, the page-count division in setGrid
	 * keeps its fraction, so Math.ceil can round up.
	 */
	private static final float PAGE_SIZE = 6;
	private TextView meet_name_tv;
	private TextView meet_date_tv;
	private TextView meet_address_tv;
	private ImageView head_icon_iv;
	private AlwaysMarqueeTextView weather_tv;
	private AlwaysMarqueeTextView notif_tv;
	private TextView welcome_meeting_title;
	private MeetListInfo meetInfo = new MeetListInfo();
	private UserInfoEntity userInfoEntity = new UserInfoEntity();
	private UserInfo loginUserInfo = new UserInfo();
	private ImageView imgCur;
	/**
	 * Vertical spacing between grid rows in dp. getScreenSize sets it before setGrid reads it.
	 */
	private float spinv;
	private static final int EXIT_ID = 0;
    private static final int ABOUT_ID = 1;
    private static final int CHANGE_MEET = 2;
	
	
	/**
	 * Number of grid pages. setCurPage wraps page indexes into the range 0..PageCount-1.
	 */
	private int PageCount;
	private int PageCurrent;
	PackageManager pm;
	ResolveInfo homeInfo;

	
	/**
	 * Name of the check-in module tapped last. updateViews passes it on once the async check-in
	 * code request succeeds.
	 */
	private String itemName="";
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MyApplication.getInstance().addActivity(this);
		NotifTools.getInstance().showNotification(this,getConfigValue("USER_NAME_KEY"));
		startService(new Intent(this, PushBbsService.class));
		// This must run before setGrid, which reads spinv for the row spacing.
		getScreenSize();
		pm = this.getPackageManager();
		homeInfo = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
		Intent intent = getIntent();
		if(!intent.equals(null)) {
			Bundle b = intent.getExtras();
			if(b != null) {
				// Each extra, when present, replaces the empty default object set at the field
				// declaration. setViews reads these objects, so they are loaded before the views
				// are built.
				if(b.containsKey("cn.welravia.mnn.meet.list_info")) {
					meetInfo = (MeetListInfo) b.getSerializable("cn.welravia.mnn.meet.list_info");
				}
				if(b.containsKey("cn.welravia.mnn.user_info")) {
					userInfoEntity = (UserInfoEntity) b.getSerializable("cn.welravia.mnn.user_info");
					// The user is also published in Constant, where exitdialog reads its login id.
					Constant.userInfoEntity = userInfoEntity;
				}
				// A "numbers" extra resets the note count and sets this screen's isPush flag, which
				// stops setViews from polling the saved notice.
				if(b.containsKey("numbers")) {
					Constant.noteNumber = 0;
					isPush = true;
					  
				}
			}
		}
		
		
		// findViews must come first because setViews and setGrid write to the views it looks up.
		findViews();
		setViews();
		setGrid();
		// When Constant holds a logo bitmap, it is shown in a dialog that a one-shot Timer task
		// closes after 5000 ms.
		if(Constant.logoBg != null) {
			LogoDialog logoDialog = new LogoDialog(this, R.style.logo_dialog_style);
			if(Constant.logoBg != null) {
				logoDialog.setLogoBitmap(Constant.logoBg);
			}
			logoDialog.show();
			Timer timer = new Timer();
			timer.schedule(new dimssDialog(logoDialog), 5000);
		}
		
		
	}

	@Override
	public void findViews() {
		
		curPage = (RollingCycle) findViewById(R.id.main_gridview_layout);
		layoutBottom=(LinearLayout)findViewById(R.id.layout_scr_bottom);
		meet_name_tv = (TextView) findViewById(R.id.meetting_title_tv);
		meet_date_tv = (TextView) findViewById(R.id.meetting_date_tv);
		meet_address_tv = (TextView) findViewById(R.id.meetting_address_tv);
		weather_tv = (AlwaysMarqueeTextView) findViewById(R.id.weather_tv);
		welcome_meeting_title = (TextView) findViewById(R.id.welcome_meeting_title);
		notif_tv = (AlwaysMarqueeTextView) findViewById(R.id.notif_tv);
		head_icon_iv = (ImageView) findViewById(R.id.meetter_header_iv);
	}
	/**
	 * Picks the row spacing from the screen height: screens 800 px or taller get 30 dp, and
	 * shorter screens get 10 dp.
	 */
	private void getScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();   
	    getWindowManager().getDefaultDisplay().getMetrics(dm);   
	    if(dm.heightPixels>=800){
	    	spinv=30;
		}
		else{
			spinv=10f;
		}
		
		
		
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
	}
	/**
	 * Builds one GridView per page from Constant.moduleList, copies the list into lstDate, and
	 * wires the pager to the dot indicator. A null or empty list builds nothing.
	 */
	private void setGrid(){

		if(Constant.moduleList!=null&& Constant.moduleList.size()>0){
			// Modules with ids 6 and 7 have their display names saved to config under fixed keys,
			// where other screens can read them.
			for(MeettingEntity entity :Constant.moduleList){
				if(entity.getId()==6){
					saveConfig("mail_list_title", entity.getItemName());
				}
				if(entity.getId()==7){
					saveConfig("private_sms_title", entity.getItemName());
				}
				
				
			}
			lstDate.addAll(Constant.moduleList);
			// For example, 13 modules give 13/6 = 2.17, which rounds up to 3 pages, and the last
			// page holds one module.
			PageCount =(int)Math.ceil(lstDate.size()/PAGE_SIZE);
			System.out.println("-------"+curPage.getCurrentScreen());
			// gridView is non-null only after an earlier pass has built pages, so the old pages
			// are removed before rebuilding.
			if (gridView != null) {
				curPage.removeAllViews();
			}
			if (PageCount > 0){
				for (int i = 0; i < PageCount; i++) {
					gridView = new GridView(this);
					gridView.setNumColumns(3);
					// Each adapter gets the whole list plus its page index. gridListener maps a
					// tap back into the list using the same six-per-page layout.
					gridView.setAdapter(new DateAdapter(this, lstDate, i));
					gridView.setVerticalSpacing(Constant.dip2px(this,spinv));   //设置行间距  
					gridView.setSelector(R.drawable.pic_selector);
					gridView.setOnItemClickListener(gridListener);
					curPage.addView(gridView);
				}
				setCurPage(0);
			}
			// 注册监听
			curPage.setPageListener(new RollingCycle.PageListener() {
				public void page(int page) {
					setCurPage(page);
				}
			});		


		}else{
			System.out.println("还没有给我分配模块");
		}
		
		
		
		
		
		
	}	
	private void initData(){
		
	}
	/**
	 * Fills the header from meetInfo and userInfoEntity, which onCreate loads from the intent. It
	 * also starts the notice polling unless the screen was opened with the numbers extra.
	 */
	@Override
	public void setViews() {
		
		// A shared header bitmap takes priority and is drawn with rounded corners of radius 8.
		// Otherwise, sex "1" picks the default male picture, "0" the female one, and any other
		// value or null the unknown picture.
		if(userInfoEntity!=null && Constant.headimg!=null){
			head_icon_iv.setImageBitmap(Tools.toRoundCorner(Constant.headimg, 8));
		}else{
			if(userInfoEntity.getSex() != null) {
				if(userInfoEntity.getSex().equals("1")) {
					head_icon_iv.setImageResource(R.drawable.meetter_header);
				}else if(userInfoEntity.getSex().equals("0")) {
					head_icon_iv.setImageResource(R.drawable.girl);
				}else {
					head_icon_iv.setImageResource(R.drawable.who);
				}
			}else {
				head_icon_iv.setImageResource(R.drawable.who);
			}
		}
		
		if(meetInfo != null) {
			String welcomeStrDef = meetInfo.getWelcomeStr();
			// Placeholders in the welcome template are filled in turn: "@@" with the user name,
			// "##" with the meeting name, and "%%" with the job, or "%%" is removed when the job
			// is empty. For example, "@@ at ##" becomes the user's name, " at ", then the meeting
			// name.
			if(!StringTools.IsNullorEmpty(welcomeStrDef)) {
				welcomeStrDef = StringTools.StrReplace(welcomeStrDef, "@@", userInfoEntity.getName());
				welcomeStrDef = StringTools.StrReplace(welcomeStrDef, "##", meetInfo.getMeetName());
				if(!StringTools.IsNullorEmpty(userInfoEntity.getJob())) {
					welcomeStrDef = StringTools.StrReplace(welcomeStrDef, "%%", userInfoEntity.getJob());
				}else {
					welcomeStrDef = StringTools.StrReplace(welcomeStrDef, "%%", "");
				}
			}
			welcome_meeting_title.setText(welcomeStrDef);
	    	meet_name_tv.setText(meetInfo.getMeetName());
	    	meet_name_tv.getPaint().setFakeBoldText(true);
	    	// The date line joins the start and end dates with 至 before formatting them into the
	    	// meet_date string resource.
	    	meet_date_tv.setText(getString(R.string.meet_date, meetInfo.getStartDate()+"至"+meetInfo.getEndDate()));
	    	meet_address_tv.setText(getString(R.string.meet_address, meetInfo.getMeetAddress()));
	    	
	    	meet_address_tv.setHorizontallyScrolling(true);
	    	notif_tv.setText(userInfoEntity.getNoitc());
	    	notif_tv.setHorizontallyScrolling(true);
	    	notif_tv.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {
	    			startActivity(new Intent(MainActivity.this, NotifyActivity.class));
	    		}
	    	});
	    	if(!isPush){
	    		// Checks the saved "notice" every 6000 ms, shows it, then clears it so each notice
	    		// is shown once. It reschedules itself until the screen finishes.
	    		final Handler handler=new Handler();
		    	 Runnable updateThread = new Runnable() {	 
		                public void run() {
		                	if(!getConfigValue("notice").equals("")){
		                		notif_tv.setText(getConfigValue("notice"));
			                	saveConfig("notice","");
		                	}
		                	
		                	
		                	// The loop ends once isFinishing is true. Until then it runs on the
		                	// main thread, whose looper the Handler was created on.
		                	if (!isFinishing())
		                		handler.postDelayed(this, 6000L);	
		                }
		            };
		            handler.post(updateThread);
	    	}

	    	weather_tv.setText(userInfoEntity.getWeather());
	    	weather_tv.setHorizontallyScrolling(true);
		}
    	
	}
	
	
	/**
	 * Redraws the dot row with one ImageView per page, using the focus drawable for the current
	 * page and the blur drawable for the rest. Out-of-range pages wrap: with 3 pages, page 3
	 * becomes 0 and page -1 becomes 2.
	 */
	public void setCurPage(int page) {
		layoutBottom.removeAllViews();
		System.out.println(page);
		if (page == PageCount) {
			page = 0;
		}
		if (page < 0) {
			page = PageCount-1;
		}

		if (PageCount > 0)
			for (int i = 0; i < PageCount; i++) {
				imgCur = new ImageView(this);
				imgCur.setBackgroundResource(R.drawable.viewblur);
				// The view id doubles as the page index for the comparison below.
				imgCur.setId(i);
				if (imgCur.getId() == page) {
					imgCur.setBackgroundResource(R.drawable.skin1_viewfocus);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(5, 5, 5, 5);
				imgCur.setLayoutParams(lp);
				layoutBottom.addView(imgCur);
				
			}
	}
	
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			// Only an existing but empty shared list is refilled from the bundle. After that,
			// setGrid rebuilds the pages.
			if(Constant.moduleList!=null&&Constant.moduleList.isEmpty()){
				System.out.println("================重载");
				Constant.moduleList.clear();
				// the saved list is wrapped as the first element of a parcelable list
				List<MeettingEntity> lists=(List<MeettingEntity>) savedInstanceState.getParcelableArrayList("moduleList").get(0);
				Constant.moduleList.addAll(lists);
				setGrid();
				
			}
						
			
		}

	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		System.out.println("================保存");
		
		 // The whole module list goes in as a single element, matching the get(0) read in
		 // onRestoreInstanceState.
		 ArrayList arrs=new ArrayList();
		arrs.add(Constant.moduleList);
		outState.putParcelableArrayList("moduleList", arrs);

	}
	
	/**
	 * Maps a tapped cell to its module and logs the tap through ActionlogAddTask with the
	 * conference id, user id, module id, module name, conference name and URL. It then opens the
	 * screen that matches the module id; ids with no branch open nothing.
	 */
	public AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			PageCurrent = curPage.getCurrentScreen();
			// Page 1, position 2 gives 1*6+2 = 8, which is the ninth module in lstDate.
			gridID = PageCurrent*(int)PAGE_SIZE + position;
			MeettingEntity myEntity = lstDate.get(gridID);
			//对用户所点击模块进行统计
			 ActionlogAddTask myTask=new ActionlogAddTask(MainActivity.this,MainActivity.this,AsyncUpdateType.ADD_ACTIONLOG_TASK);
			 myTask.execute(getLongConfig("CONFERENCE_ID_KEY"),getLongConfig("USERID_KEY"),myEntity.getId(),myEntity.getItemName(),getConfigValue("CONFERENCE_NAME_KEY"),myEntity.getUrl());
			// Ids 0 and 99 open the web screen with the module's name, URL and id. The other
			// branches pass only the name.
			if(myEntity.getId() == 0 || myEntity.getId() == 99){ //自定义	
				Intent intent = new Intent(MainActivity.this, CommonWebActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				b.putString(MODULE_URL_KEY, myEntity.getUrl());
				b.putString(MEETING_ID, String.valueOf(myEntity.getId()));
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 2) {//会议议程
				Intent intent = new Intent(MainActivity.this, MeetingAgendaActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 3) {//分组
				Intent intent = new Intent(MainActivity.this, GroupingActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 4) {//宴会
				Intent intent = new Intent(MainActivity.this, DinnerActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 5){//bbs
				// A null, empty or "N" value for IS_TALKMESSAGE_GROUP opens the plain BBS screen;
				// any other value opens the group talk screen.
				if(getConfigValue("IS_TALKMESSAGE_GROUP") == null || getConfigValue("IS_TALKMESSAGE_GROUP").equals("") || getConfigValue("IS_TALKMESSAGE_GROUP").equals("N")) {
					System.out.println("IS_TALKMESSAGE_GROUP = "+getConfigValue("IS_TALKMESSAGE_GROUP"));
					Intent intent = new Intent(MainActivity.this, BBSActivity.class);
					Bundle b = new Bundle();
					b.putString(MODULE_NAME_KEY, myEntity.getItemName());
					intent.putExtras(b);
					startActivity(intent);
				}else {
					System.out.println("IS_TALKMESSAGE_GROUP = "+getConfigValue("IS_TALKMESSAGE_GROUP"));
					Intent intent = new Intent(MainActivity.this, TalkmessageGroupActivity.class);
					Bundle b = new Bundle();
					b.putString(MODULE_NAME_KEY, myEntity.getItemName());
					intent.putExtras(b);
					startActivity(intent);
				}
				
			}else if(myEntity.getId() == 6){ //通讯录
				Intent intent = new Intent(MainActivity.this, MailListActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 7) { //私聊
				Intent intent = new Intent(MainActivity.this, PrivateSmsActivity.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 8) { //分享
				Intent intent = new Intent(MainActivity.this, ShareFileList.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 9) { //推荐
				Intent intent = new Intent(MainActivity.this, Recommend.class);
				Bundle b = new Bundle();
				b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				intent.putExtras(b);
				startActivity(intent);
			}else if(myEntity.getId() == 10) { //签到
			  itemName = myEntity.getItemName();
			  // With CHECKIN_TYPE 0, a non-manager first requests a check-in code using the device
			  // IMEI and continues in updateViews, while a manager opens Registration at once.
			  // CHECKIN_TYPE 1 opens ConferenceRegistration, and other values do nothing.
			  if(getLongConfig("CHECKIN_TYPE") == 0) {
				  
				  if(getLongConfig("is_checkin_mgr") == 0) { //非签到管理员
					  GetCheckinCodeTask getCheckinTask = new GetCheckinCodeTask(MainActivity.this, MainActivity.this, AsyncUpdateType.GET_CHECKIN_CODE);
					  getCheckinTask.setShowProgressDialog(true);
					  getCheckinTask.setProgressMessage(R.string.commonwebview_loading);	 
					  getCheckinTask.execute(Tools.getPhoneImei(MainActivity.this));
					  
				  }else {
					  Intent intent = new Intent(MainActivity.this, Registration.class);
					  Bundle b = new Bundle();
					  b.putString(MODULE_NAME_KEY, myEntity.getItemName());
					  intent.putExtras(b);
					  startActivity(intent);
					  
				  }
			  }else if(getLongConfig("CHECKIN_TYPE") == 1){
				  Intent intent = new Intent(MainActivity.this, ConferenceRegistration.class);
				  Bundle b = new Bundle();
				  b.putString(MODULE_NAME_KEY, myEntity.getItemName());
				  intent.putExtras(b);
				  startActivity(intent);
			  }
				
			}
		}
	};

	/**
	 * Continues the non-manager check-in. Only a successful GET_CHECKIN_CODE result opens
	 * Registration, titled with the name stored in itemName; failures and other task types leave
	 * the screen as it is.
	 */
	@Override
	public void updateViews(int asyncUpdateType, int result) {
   		if(asyncUpdateType == AsyncUpdateType.GET_CHECKIN_CODE && result == AsyncUpdate.SUCCESS)
		{
   			Intent intent = new Intent(MainActivity.this, Registration.class);
			Bundle b = new Bundle();
			b.putString(MODULE_NAME_KEY, itemName);
			intent.putExtras(b);
			startActivity(intent);
		}
		
	}
	
	 @Override  
	    protected void onDestroy() {  
	       
	        super.onDestroy();  
	    } 
	
	 //双击退出应用程序  
	 private static Boolean isExit = false;  
	 /**
	  * isExit marks that a first back press happened, and hasTask is set once the reset task has
	  * run. Both are static, so every instance of this screen shares them.
	  */
	 private static Boolean hasTask = false;  
	 private boolean isPush = false;
	
	 Timer tExit = new Timer();  
	 /**
	  * Runs on the tExit timer thread 2000 ms after the first back press and clears isExit, so a
	  * later press starts over.
	  */
	 TimerTask task = new TimerTask() {  
	
			public void run() {  
	
				isExit = false;  
	
				hasTask = true;  
	
			}  
	 };  
	
	/**
	 * The back key is always consumed. The first press shows a hint toast and arms the reset, and
	 * a second press while isExit is still true opens exitdialog. hasTask stops the single
	 * TimerTask from being scheduled again after it has run, which Timer does not allow.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		
			if (keyCode == KeyEvent.KEYCODE_BACK) {  
				if (isExit == false) {  
					isExit = true; // 准备退出  
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
					if (hasTask == false) {  
						tExit.schedule(task, 2000);  
					} 
					
				} 
				else{ 
					exitdialog();
				}
				return true;
			} 
		return super.onKeyDown(keyCode, event); 	
	}
	
	/**
	 * Starts the intent in a new task. A missing target activity or a permission failure is caught
	 * and ignored, so the call never throws either of those two.
	 */
	void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
           
        } catch (SecurityException e) {
            
        }
    }
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // The item ids are the constants matched in onOptionsItemSelected. The order arguments
        // list the items as switch meeting, about, then exit.
        menu.add(0, CHANGE_MEET, 0, "切换会议").setIcon(R.drawable.menu_othermeetings);
        menu.add(0, ABOUT_ID, 1, "关于").setIcon(R.drawable.menu_about);
        menu.add(0, EXIT_ID, 2, "退出").setIcon(R.drawable.menu_exit);
        
        return true;
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
        // Exit asks for confirmation through Tools.showExitDialog, and the other two items open
        // their screens. The base class result is returned for every item.
        switch (item.getItemId()) {
            case EXIT_ID:
            	Tools.showExitDialog(this, R.string.prompt_exit_alert_title,
        				R.string.prompt_exit_title);
                break;
            case CHANGE_MEET:
            	intent = new Intent(MainActivity.this, ChangeMeeting.class);
				startActivity(intent);
				break;
            case ABOUT_ID:
				Intent mIntent = new Intent(this,
						AboutActivity.class);
				startActivity(mIntent);
				break;
        }
        return super.onOptionsItemSelected(item);
    }	
	
	/**
	 * On confirm, if the saved local phone number differs from the logged-in user's login id, the
	 * stored device token is unregistered and cleared before MyApplication exits the app. Cancel
	 * just closes the dialog.
	 */
	protected void exitdialog() {  
	    AlertDialog alert = new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")  
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
	  
			@Override  
			public void onClick(DialogInterface dialog, int which) {  
				
				String loginid=Constant.userInfoEntity.getLoginid();
				String localPhone=getConfigValue("LOCAL_PHONE_NUM_KEY");
				System.out.println("本机号码01："+localPhone);
				System.out.println("本机号码02："+Constant.localPhoneNum);
				System.out.println("登录号码："+loginid);
				if(!localPhone.equals(loginid)){
					Constant.deviceToken = getConfigValue("deviceToken");
					Constant.onUnRegister(MainActivity.this);
					saveConfig("deviceToken", "");
				}
			    MyApplication.getInstance().exit();   
				

			}  
	    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {  
	  
			@Override  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.cancel();  
			}  
	    }).create();
	    alert.show();  
	}
	
	/**
	 * TimerTask that closes the given dialog when it fires, but only if the dialog is still
	 * showing. onCreate uses it for the logo dialog.
	 */
	class dimssDialog extends TimerTask {
		Dialog dialog;

		public dimssDialog(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	

	
}
