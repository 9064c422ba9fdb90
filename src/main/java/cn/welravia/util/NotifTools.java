/*
 * Builds status bar notifications: one ongoing notification that reopens MainActivity, and one for
 * each incoming push message. showBbsNotification reads the push type and conference id. A push
 * for the stored current conference opens the matching screen: post detail, private messages,
 * MainActivity with a refreshed notice, or shared files. A push for any other conference opens
 * ChangeMeeting with that conference id. It also reloads cached JSON from config into Constant and
 * increments the unread counters shown on the notification. Each show method sets the shared
 * NotificationManager field, and cancleNotification only has an effect after one of them has run.
 */
package cn.welravia.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.entity.MeetListInfo;
import cn.welravia.entity.MeettingEntity;
import cn.welravia.entity.UserInfoEntity;
import cn.welravia.source.BBSContentDetail;
import cn.welravia.source.ChangeMeeting;
import cn.welravia.source.MainActivity;
import cn.welravia.source.PrivateSmsActivity;
import cn.welravia.source.R;
import cn.welravia.source.ShareFileList;

import com.welravia.hyy.api.domain.ClientPush;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 
 * @ClassName: NotifTools
 * @Description: 通知类 
 */
public class NotifTools {
	
	private static NotifTools instance;
	
	/**
	 * Set by showNotification or showBbsNotification; it stays null until one of them runs, which
	 * is why cancleNotification checks it.
	 */
	private NotificationManager nm;
	
	//单一实例
	public static NotifTools getInstance(){
		if(null == instance){
			instance = new NotifTools();
		}
		return instance;
	}
	
	/**
	 * 
	 * @Title: showNotification
	 * @Description:  启动后创建通知条
	 * @param @param activity
	 * @param @param userName
	 * @return void 
	 */
	public void showNotification(Activity activity,String userName) { 
		 
        nm = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE); 
        
        // The same string resource is used as the notification text and, further down, as the
        // notification id.
        CharSequence text = activity.getText(R.string.status_bar_notifications); // 定义通知栏展现的内容信息 
        
        // 定义通知显示的图标
        Notification notification = new Notification(R.drawable.ic_launcher,activity.getText( 
                          R.string.status_bar_notifications), 
                          System.currentTimeMillis()); 
        
        // With request code 0 and flags 0, a matching PendingIntent for MainActivity that already
        // exists is reused as it is.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,  
                         new Intent(activity,MainActivity.class), 0); 
       
        // 定义通知展现信息,显示通知的标题信息
        notification.setLatestEventInfo(activity, userName, text,  
                          contentIntent);    
        
        //标识Notification通知信息的标识
        notification.flags =  Notification.FLAG_ONGOING_EVENT;    
        
        // 根据定义的标识发送通知 
        nm.notify(R.string.status_bar_notifications, notification); 
    }
	
	/**
	 * 
	 * @Title: cancleNotification
	 * @Description: 取消Notification
	 * @return void 
	 */
	public void cancleNotification(){
		
		if(null != nm){
			// cancelAll clears every notification this app has posted, not only the ongoing one.
			nm.cancelAll();
		}
	}

	/**
	 * 
	 * @Title: showBbsNotification
	 * @Description: 创建新消息通知
	 * @param @param context
	 * @param @param push
	 * @param @param strId
	 * @return void 
	 */
	public void showBbsNotification(Context context,Object push,int strId){
        
		String title = "";
        
        String message = "";
        
        PendingIntent contentIntent = null;
        
        Long type = 0L;
        
        int iconId = R.drawable.notify_talk;
        
        // If push is not a ClientPush, this empty instance stays in use: type remains 0 and the
        // conference id and message come from it.
        ClientPush client = new ClientPush();
        
        //如果传入的对象是ClientPush类型
        if(push instanceof ClientPush){
        	 client = (ClientPush)push;
        	 // Type codes handled below are 3 for a post, 4 for a private message, 2 for a notice
        	 // and 1 for a shared file. Any other type in the current conference leaves title and
        	 // message empty, contentIntent null and strId as passed in.
        	 type = client.getType();
        }
       // 判断信息是否属于这个会议
        if(Tools.getLongConfig(context, Constant.CONFERENCE_ID_KEY).toString().equals(String.valueOf(client.getConferenceId()))){
		        	//发送说说信息
		        	if(type.longValue() == 3L){
		        		if(client != null){
		        			
		        			// Each type overwrites strId with its own resource id, which becomes
		        			// the notification id. A new push of one type therefore replaces the
		        			// previous notification of that type but leaves other types showing.
		        			strId = R.string.status_bbs_notifications;
		        			title = "你云我云";
		        			message = client.getPushMsg();
		        			
		        			BbsContentEntiy oneBbsContentEntiy = new BbsContentEntiy();
		        			oneBbsContentEntiy.setConferenceId(client.getConferenceId());
		        			oneBbsContentEntiy.setUserid(client.getUserId());
		        			oneBbsContentEntiy.setId(client.getOptId());
		        			
		        			Intent intent = new Intent(context,BBSContentDetail.class);
		        			Bundle b = new Bundle();
		        			b.putSerializable("contentInfo_key", oneBbsContentEntiy);
		        			b.putString("numbers", "Constant.talkNumber");
		        			intent.putExtras(b);
		        			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching
		        			// PendingIntent, so tapping opens the newest post rather than the one
		        			// from an earlier notification.
		        			contentIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		                	iconId = R.drawable.notify_talk;
		        		}
		        		
		        	}
		        	//发送站内私信信息
		        	else if(type.longValue() == 4L){
		        		 if(client != null){
		        			 
		        			 strId = R.string.status_sms_notifications;
		        			 title = "站内私信";
		        			 message = client.getPushMsg();
		        			 
		        			 Intent intent = new Intent(context,PrivateSmsActivity.class);
		        			 Bundle b = new Bundle();
		        			 b.putSerializable(MainActivity.MODULE_NAME_KEY, title);
		        			 b.putString("numbers", "Constant.noteNumber");
		        			 intent.putExtras(b);
		        			 // Flags 0 reuse an existing PendingIntent for this screen with its
		        			 // first extras; the extras here are the same on every push, so
		        			 // nothing is lost.
		        			 contentIntent = PendingIntent.getActivity(context, 0,intent, 0);
		        			 iconId = R.drawable.notify_new;
		        		 }
		        		
		        	}
		        	//发送公告、公告类
		        	else if(type.longValue() == 2L){
		        		if(client != null){
		        			
		        			strId = R.string.status_notif_notifications;
		        			title = "公告";
		        			message = client.getPushMsg();
		        			
		        			
		        			
		        			// 取参数
		        			int strIndex = message.indexOf(":");
		        			// Keeps only the text after the first colon, so notice:Hall B gives
		        			// Hall B. With no colon, indexOf returns -1 and substring(0) keeps the
		        			// whole message.
		        			String notice = message.substring(strIndex + 1);
		        			
		        			
		        			// The notice is both persisted in config and set on the freshly loaded
		        			// userInfo, so MainActivity receives it in the bundle.
		        			Tools.saveConfig(context, "notice", notice);
		        			Gson gson = new Gson();
		        			
		        			// 会议列表
		        			Constant.meetInfo = gson.fromJson(
		        	                Tools.getConfig(context, "meetlistinfo_key"),
		        	                MeetListInfo.class);
		        			  // 选择会议（当前形象信息）
		        			 Constant.userInfo = gson.fromJson(
		        					 Tools.getConfig(context, "userinfo_key"),
		  		                UserInfoEntity.class);
		        			 Constant.userInfo.setNoitc(notice);
		        			 
		        			 // 会议模块列表
		        			 Constant.moduleList = gson.fromJson(Tools.getConfig(
		 		                		context, "modulelist"), new TypeToken<List<MeettingEntity>>() {
		 		                }.getType());
		        			 
		        			 Bundle b = new Bundle();
		                	 b.putString("numbers", "Constant.noteNumber");
		                	 b.putSerializable("cn.welravia.mnn.meet.list_info", Constant.meetInfo);
		                	 b.putSerializable("cn.welravia.mnn.user_info", Constant.userInfo);
		                	 
		        			 Intent intent = new Intent(context,MainActivity.class);
		                	 intent.putExtras(b);
		                	 // Uses strId as the request code rather than 0. This keeps the
		                	 // PendingIntent apart from the other MainActivity intent that uses
		                	 // code 0, and its extras are refreshed on every notice.
		                	 contentIntent = PendingIntent.getActivity(context, strId,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		                	 iconId = R.drawable.notify_new;
		        		}
		        		
		        	}		        	
		        	//发送资料共享信息到手机上
		        	else if(type.longValue() == 1L){
		        		 if(client != null){
		        			 
		        			 strId = R.string.status_file_notifications;
		        			 title = "资料共享";
		        			 message = client.getPushMsg();
		        			 
		                     Intent intent = new Intent(context, ShareFileList.class);
		                     Bundle b = new Bundle();
		                     b.putSerializable(MainActivity.MODULE_NAME_KEY, title);
		                     b.putString("numbers", "Constant.noteNumber");
		                     intent.putExtras(b); 
		                     contentIntent = PendingIntent.getActivity(context, 0,intent, 0);
		                     iconId = R.drawable.notify_new;
		        		 }
		        		
		        	}
		        	
        }else{
        	// Pushes from another conference all share the notice id, so each one replaces the
        	// last; only type 3 gets the talk icon.
        	strId = R.string.status_notif_notifications;
        	iconId = R.drawable.notify_new;
        	if(type.longValue() == 3L){
        		title = "你云我云";
        		iconId = R.drawable.notify_talk;
        	} else if(type.longValue() == 4L){
        		title = "站内私信";
        	} else if(type.longValue() == 2L){
        		title = "公告";
        	} else if(type.longValue() == 1L){
        		title = "资料共享";
        	}
        	
        	message = client.getPushMsg();
        	
        	Gson gson = new Gson();
        	
        	//需要跳转到其它会议界面
        	Constant.loingIdList = gson.fromJson(
			    	Tools.getConfig(context, "conferenceList"),
			    	new TypeToken<List<MeetListInfo>>() {
			    }.getType());
        	
        	// The conference list is reloaded from config into Constant.loingIdList first;
        	// ChangeMeeting then gets the pushed conference id under push_conference_id.
        	Bundle b = new Bundle();
            b.putString("numbers", "Constant.noteNumber");
            b.putSerializable("push_conference_id", client.getConferenceId());
            Intent intent = new Intent(context, ChangeMeeting.class);
            intent.putExtras(b); 
            contentIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
		        	 
				     // This part runs for every branch: it fetches the manager and builds an
				     // auto-cancelling notification from the icon, title, message and intent
				     // chosen above.
				     nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				     Notification notification = new Notification(iconId, message, System.currentTimeMillis());
				     notification.setLatestEventInfo(context, title,message, contentIntent); 
				     // The values alternate off and on in milliseconds: wait 100, vibrate 250,
				     // pause 100, vibrate 500.
				     notification.vibrate = new long[] { 100, 250, 100, 500 };
			         notification.flags =  Notification.FLAG_AUTO_CANCEL;    
			         	
			         // Type 3 pushes count into talkNumber; all others, including other-conference
			         // and unknown types, count into noteNumber. The running total is shown as the
			         // notification number, so starting from 0 the third non-post push shows 3.
			         if(type.longValue() == 3L ){
			        	 Constant.talkNumber++;
			        	 notification .number =  Constant.talkNumber;
			         }else{
			        	 Constant.noteNumber++;
			        	 notification .number =  Constant.noteNumber;
			         }
			         	
				     // Posting under an id that is already showing replaces that notification
				     // instead of adding another.
				     nm.notify(strId, notification); 
        
	}
}
