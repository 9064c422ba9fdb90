/*
 * Handles pushed messages. Each JSON message carries "msg", "mid" and "rp". "msg" is itself a JSON
 * string, which is parsed into a ClientPush. A receipt is sent for "mid", then a notification is
 * shown. A parse error skips only the message that caused it.
 */
package cn.welravia.source;

import cn.welravia.util.Constant;
import cn.welravia.util.NotifTools;

import com.welravia.android.mc.MCBaseIntentService;
import com.welravia.hyy.api.domain.ClientPush;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MCIntentService extends MCBaseIntentService {

	@Override
	public void handleMessage(ArrayList<JSONObject> messages) {
	    	 
	    	for(int i=0;i<messages.size();i++){
	    		JSONObject object = messages.get(i);
		    	try {
		    		// A message missing any of these three keys throws here and is skipped; the
		    		// loop goes on to the next one.
		    		String msg = object.getString("msg");
		    		String msgID = object.getString("mid");
		    		String report = object.getString("rp");
		    		//发notification
		    		System.out.println("收到消息："+msg);
		    		showNotification(msg, msgID,report);
		    		
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	}
	
	public void showNotification(String msg,String msgId,String report){
		try {
            // 将字符串转化为JSON对象  
            JSONObject jsonObject;
			// msg must parse to an object with id, conferenceId, userId, type, content and optId.
			// A missing key throws before the receipt, so neither the receipt nor the notification
			// happens.
			jsonObject = new JSONObject(msg);  
            // 取得JSON中推送消息的内容  
            
            Long id= jsonObject.getLong("id");
            Long conferenceId=jsonObject.getLong("conferenceId");  
            Long userId = jsonObject.getLong("userId");
            Long type = jsonObject.getLong("type");
            String pushMsg = jsonObject.getString("content");
            Long optId = jsonObject.getLong("optId");
            
            ClientPush clientPush = new ClientPush();
            clientPush.setId(id);
            clientPush.setConferenceId(conferenceId);
            clientPush.setUserId(userId);
            clientPush.setPushMsg(pushMsg);
            clientPush.setType(type);
            clientPush.setOptId(optId);
            
            // The receipt is sent before the notification is shown.
            mcReport(msgId);
            
            NotifTools.getInstance().showBbsNotification(MCIntentService.this, clientPush,R.string.status_bbs_notifications);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}  
	}

	/**
	 * Wraps the single ID in a list for receipt(); Constant.registration must already be set.
	 */
	public void mcReport(String msgId){
		  ArrayList<String> msgIds = new ArrayList<String>();
		  msgIds.add(msgId);
		  Constant.registration.receipt(msgIds);
	}

}
