/*
 * Holds process-wide static state for the app. This includes screen size, cached bitmaps, and
 * in-memory lists of meetings, posts, comments, messages, agendas, menus, contacts and shared
 * files. It also holds request and result codes, preference key names, date patterns and unread
 * counters. Other classes read and overwrite these fields directly: NotifTools, for example,
 * replaces meetInfo, userInfo, moduleList and loingIdList from stored JSON and increments
 * talkNumber and noteNumber. The class also wraps push registration: onRegister stores the device
 * token that onUnRegister and onBind send later, so it has to run first.
 */
package cn.welravia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import cn.welravia.entity.AgendaInfoEntity;
import cn.welravia.entity.AgendaItemEntity;
import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.entity.CommentsEntity;
import cn.welravia.entity.DinnerInfoEntity;
import cn.welravia.entity.DinnerItemEntity;
import cn.welravia.entity.DinnerTableEntity;
import cn.welravia.entity.MeetListInfo;
import cn.welravia.entity.MeettingEntity;
import cn.welravia.entity.ShareFileEntity;
import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.entity.TalkGroupEntity;
import cn.welravia.entity.UserEntity;
import cn.welravia.entity.UserInfoEntity;

import com.welravia.android.mc.MCRegistration;
import com.welravia.hyy.api.domain.Clientversion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: Constant
 * @Description: 常量使用类
 */
public class Constant {

	/**
	 * Both start at -1 and keep that value until a caller assigns a size; SCREEN_WIDTH_KEY and
	 * SCREEN_HEIGHT_KEY are the key names for storing them.
	 */
	public static int SCREEN_WIDTH = -1;
	public static int SCREEN_HEIGHT = -1;

	// home图片背景
	public static Bitmap logoBg = null;

	// 头像图片
	public static Bitmap headimg = null;

	/**
	 * Filled only by onRegister from the registration result; onUnRegister and onBind send
	 * whatever value is here, so before onRegister has run they pass null.
	 */
	public static String deviceToken;

	// 会议列表
	public static List<MeetListInfo> meetList = new ArrayList<MeetListInfo>();

	// 已登录的会议列表
	public static List<MeetListInfo> loingIdList = new ArrayList<MeetListInfo>();

	// 选择会议（当前形象信息）
	public static UserInfoEntity userInfo = new UserInfoEntity();

	// 用户会议和会议简介
	public static MeetListInfo meetInfo = new MeetListInfo();

	// 说说列表
	public static List<BbsContentEntiy> bbsList = new ArrayList<BbsContentEntiy>();

	//点击的说说
	public static BbsContentEntiy oneBBSMsg = new BbsContentEntiy();
	
	// 评论列表
	public static List<CommentsEntity> commentsList = new ArrayList<CommentsEntity>();

	// 短信收件箱列表
	public static List<SmsReceveEntity> smsList = new ArrayList<SmsReceveEntity>();

	// 会议日程菜单列表
	public static List<AgendaItemEntity> agendaList = new ArrayList<AgendaItemEntity>();

	// 会议日程列表
	public static List<AgendaInfoEntity> agendaInfoList = new ArrayList<AgendaInfoEntity>();

	// 会议菜单列表
	public static List<DinnerItemEntity> dinnerList = new ArrayList<DinnerItemEntity>();

	// 会议菜单列表
	public static List<DinnerInfoEntity> dinnerInfoList = new ArrayList<DinnerInfoEntity>();

	// 推送消息后获取的模块列表
	public static List<MeettingEntity> moduleList = new ArrayList<MeettingEntity>();

	// 通讯录列表
	public static List<UserEntity> mailList = new ArrayList<UserEntity>();

    // 会议桌签能力
    public static List<DinnerTableEntity> tableList = new ArrayList<DinnerTableEntity>();
    
	// 分组
	public static List<TalkGroupEntity> groupingList = new ArrayList<TalkGroupEntity>();
	
	// 被选中的联系人列表
	public static List<SmsReceveEntity> sendSMSList = new ArrayList<SmsReceveEntity>();
	// 分享文件
	public static List<ShareFileEntity> shareFileList = new ArrayList<ShareFileEntity>();

	//request code
	// 发送说说界面
	public static final int REQUEST_SENDBBS_CODE = 1;

	/**
	 * Each request code pairs with a result code 110 times its value: 2 goes with 220, 5 with 550
	 * and 8 with 880.
	 */
	public static final int REQUEST_SENDSMS_CODE = 2;

	/**
	 * Codes 3 and 4 have no matching result code in this class; they still differ from every other
	 * request code, so onActivityResult can tell the requests apart.
	 */
	public static final int REQUEST_CAREMA_CODE = 3;

	public static final int REQUEST_PHOTO_CODE = 4;

	public static final int REQUEST_EDITEBBS_CODE = 5;
	
	// 选择联系人
	public static final int REQUEST_SELECT_CONTECT_CODE = 6;
	
	// 文件下载
	public static final int REQUEST_DOWNLOAD_CODE = 7;
	
	public static final int REQUEST_CREATETMGROUP_CODE = 8;


	//返回参数
	public static final int RESULT_SENDBBS_CODE = 110;

	/**
	 * Result code for request 2, worked out as 2 * 110 = 220; the 110 to 880 range never overlaps
	 * the request codes 1 to 8.
	 */
	public static final int RESULT_SENDSMS_CODE = 220;

	public static final int RESULT_EDITEBBS_CODE = 550;
	
	public static final int RESULT_SELECT_CONTECT_CODE = 660;
	
	// 文件下载
	public static final int RESULT_DOWNLOAD_CODE = 770;
	
	public static final int RESULT_CREATETMGROUP_CODE = 880;


	
	//存放屏幕宽度的键值
	public static final String SCREEN_WIDTH_KEY = "SCREEN_WIDTH_KEY";
	
	//存放屏幕高度的键值
	public static final String SCREEN_HEIGHT_KEY = "SCREEN_HEIGHT_KEY";

	//保存自己的手机号码
	public static final String LOCAL_PHONE_NUM_KEY = "LOCAL_PHONE_NUM_KEY";

	//会议id
	public static final String CONFERENCE_ID_KEY = "CONFERENCE_ID_KEY";
	
	//会议标记
	public static final String CONFERENCE_NAME_KEY = "CONFERENCE_NAME_KEY";

	//用户姓名
	public static final String USER_NAME_KEY = "USER_NAME_KEY";
	
	//用户id
	public static final String USERID_KEY = "USERID_KEY";
	
	//本设备是否安装过应用
	public static final String IS_CREATESHORT_CUT = "IS_CREATESHORT_CUT";
	
	//本设备是否TalkMessag创建分组
	public static final String IS_TALKMESSAGE_GROUP = "IS_TALKMESSAGE_GROUP";

	//保存当前日期
	public static String currentDate = "";

	//当前时间
	public static Date currentTime;

	//分组Spinner选中的position
	public static int position = 0;

	//日期格式
	public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";

	/**
	 * Pattern for 24-hour time, so 9:05 pm formats as 21:05.
	 */
	public static final String HOUR_MIN = "HH:mm";

	//菜单选中的ImageView
	public static ImageView selectMessageImageView;

	// 私信小红点
	public static int noteNumber = 0;

	// 说说小红点
	public static int talkNumber = 0;

	//保存登陆用户的基本信息
	public static UserInfoEntity userInfoEntity;
	//记录登陆用户的信息 区分是否一个人登陆

	public static final String LOGINUSERID = "cn.welravia.hyy.loginuserid";
	//保存用户的IMSI号码
	public static final String IMSI_KEY = "cn.welravia.hyy.imsi";
	//配置文件key
	public static final String PREFS_NAME_KEY = "cn.welravia.mnn.set";
	//是否使用密码登录的checkbox
	public static final String PWD_PHONE_CHECKBOX_KEY = "cn.welravia.mnn.pwd.ckb";
	//保存电话号码
	public static final String PHONE_NUM_KEY = "cn.welravia.mnn.phonenum";
	//保存密码
	public static final String MEET_PWD_KEY = "cn.welravia.mnn.pwd";
	//选择的会议信息
	public static final String SELECT_MEET_KEY = "cn.welravia.mnn.select_meet";
	//保存登陆用户的基本信息
	public static final String USERINFO_KEY = "cn.welravia.mnn.user_info";
	//会议列表
	public static final String MEETLISTINFO_KEY = "cn.welravia.mnn.meet.list_info";

	//判断是否会议登陆过该设备
	public static boolean isInstall = true;

	//推送注册使用的参数
	public static String mVersion = "1.0";
    /**
     * Sent together with mVersion and packageName to register, and reused by cancelRegister and
     * bindUser, so all three calls name the same application.
     */
    public static String applicationId = "YOUR_APPLICATION_ID";
    public static String packageName = "cn.welravia.source";
    
	//注册管理类
    public static MCRegistration registration = new MCRegistration();
    
	//保存注册手机号码
	public static String localPhoneNum = "";
    
    //客户端与服务器保持一致的版本信息
    public static Clientversion clientversion = new Clientversion();
    
	/**
	 * @Title: dip2px
	 * @return int
	 */
	public static int dip2px(Context context, float dpValue) {

		// density is the pixels-per-dp factor of the current display, for example 1.5 on a 240 dpi
		// screen.
		final float scale = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
		// 1.5, 3 dp gives 4.5 + 0.5 = 5.0 and becomes 5, where plain truncation of 4.5 would give
		// 4; 10 dp gives 15.5 and becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
     * 获取IMSI，取不到时使用设备号或随机数字
     * @param context
     * @return
     */
    public static String getImisi(Context context) {
		// Falls back in three steps: subscriber id, then device id, then a random digit string; a
		// null or blank value counts as missing at each step.
		String imsi = null;
		TelephonyManager tManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = tManager.getSubscriberId();

		if (imsi == null || imsi.trim().equals("")) {
			imsi = tManager.getDeviceId();

			if (imsi == null || imsi.trim().equals("")) {
				imsi = "";
				// Builds the string from four Math.random() values in decimal form with the point
				// removed, so 0.734 becomes 0734.
				for (int i = 0; i < 4; i++) {
					String digits = String.valueOf(Math.random()).replace(".", "");
					imsi += digits;
				}

				// Cut to at most 15 characters. Each call that reaches this branch produces a new
				// random value, so the result is not stable across calls.
				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
			}
		}

		return imsi;
	}

    /**
     * Registers with the push service through MCRegistration and keeps the returned token in
     * deviceToken for the later unregister and bind calls.
     */
    public static void onRegister(Context context) {
        
        deviceToken = registration.register(context, mVersion,
                applicationId, packageName);
        
        System.out.println("deviceToken = " + deviceToken);
        System.out.println("\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd\u05e2\ufffd\ufffdAPP");
    }

    /**
     * Cancels the registration identified by applicationId and the stored deviceToken; the result
     * string is only printed.
     */
    public static void onUnRegister(Context context) {
        String result = registration.cancelRegister(context,
                applicationId, deviceToken);
        System.out.println("unRegiste result = " + result);
    }

    /**
     * Links userId to the token stored by onRegister, so deviceToken must already be set for the
     * bind to name this device.
     */
    public static void onBind(String userId) {
        
        String result = registration.bindUser(applicationId,
                deviceToken, userId);
        System.out.println("Bind result = " + result);
    }
}
