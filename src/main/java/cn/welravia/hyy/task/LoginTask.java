/*
 * Logs a user into a conference and loads the data the rest of the app reads from static Constant
 * fields. doInBackground sends the login request. On return code "1" it copies user and conference
 * fields into userInfo, loads the head image and background bitmap into Constant.headimg and
 * Constant.logoBg, then requests the user's modules and builds list. onPostExecute acts only when
 * the result equals AsyncUpdate.SUCCESS: it replaces Constant.moduleList with list, publishes
 * userInfo to Constant.userInfo, and registers for push while no device token is stored.
 */
package cn.welravia.hyy.task;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.welravia.entity.MeettingEntity;
import cn.welravia.entity.ModuleInfoEntity;
import cn.welravia.entity.UserInfoEntity;
import cn.welravia.hyy.net.HttpConnectionWraper;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.domain.ModuleConference;
import com.welravia.hyy.api.request.ModuleConferencesGetRequest;
import com.welravia.hyy.api.request.UserInfoLoginGetRequest;
import com.welravia.hyy.api.response.ModuleConferencesGetResponse;
import com.welravia.hyy.api.response.UserInfoLoginGetResponse;

import java.util.ArrayList;
import java.util.List;

public class LoginTask extends AbsCommonTask{

	/**
	 * Module entries built in doInBackground; onPostExecute appends them to Constant.moduleList
	 * after clearing it.
	 */
	private List<MeettingEntity> list = new ArrayList<MeettingEntity>();
	/**
	 * Filled field by field from the login response and published as Constant.userInfo only on
	 * success.
	 */
	private UserInfoEntity userInfo = new UserInfoEntity();
	
	public LoginTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		int picType = Tools.picType(Constant.SCREEN_WIDTH);
		// params must be, in order, login id (String), password (String), conference id (Long) and
		// login type (String); these casts sit outside the try, so a wrong type throws rather than
		// returning FAIL.
		String loginId = (String) params[0];
		String loginPwd = (String) params[1];
		Long conId = (Long) params[2];
		String loginType = (String) params[3];
		// The IMSI comes from stored config and is sent with the login.
		String imsi = Tools.getConfig(mContext, "cn.welravia.hyy.imsi");
		UserInfoLoginGetRequest reg = new UserInfoLoginGetRequest();
		/*模块请求*/
		ModuleConferencesGetRequest modulereq = new ModuleConferencesGetRequest();
		
		UserInfoLoginGetResponse response = null;
		try {
			reg.setLoginid(loginId);
			reg.setPassword(loginPwd);
			reg.setConferenceId(conId);
			reg.setImsi(imsi);
			reg.setPictype(picType);
			reg.setLoginType(loginType);
			
			// Any exception from here through the module loop is caught below and turned into
			// FAIL.
			response = client.execute(reg);
			
			if (response != null) {
				System.out.println("result" + response.getBody());
				// A success code without a user object counts as failure, because the copying
				// below dereferences getUserInfo().
				if (response.getUserInfo() == null && response.getReturnCode().equals("1")) {
					return AsyncUpdate.FAIL;
				}
				
				if(response.getReturnCode().equals("1")){
					System.out.println("userInfo" + response.getUserInfo().getName());
					System.out.println("userInfo" + response.getConference().getBackpic());
					
					// Weather, background, notice and head image URL come from the conference
					// object; the other fields come from the user object.
					userInfo.setId(response.getUserInfo().getId());//用户id
					userInfo.setName(response.getUserInfo().getName());//用户名称
					userInfo.setLoginid(response.getUserInfo().getLoginid());
					userInfo.setSex(response.getUserInfo().getSex());
					userInfo.setJob(response.getUserInfo().getJob());
					userInfo.setGetConferencename(response.getUserInfo().getConferencename()); //会议名称
					userInfo.setWeather(response.getConference().getWeather());  //天气
					userInfo.setPicurl(response.getConference().getBackpic());  //会议注册背景
					userInfo.setNoitc(response.getConference().getNotify());//公告 
					userInfo.setIsCheckinMgr(response.getUserInfo().getIsCheckinMgr());//是否是签到管理员
					userInfo.setHeadimg(response.getConference().getHeadimg());//头像图片url
					
					//保存用户头像
					Constant.headimg = null;
					// The head image is downloaded only for a non-empty URL. Constant.headimg was
					// reset to null just before, so a missing or failed image leaves null rather
					// than an earlier user's image.
					if(response.getConference() != null && (response.getConference().getHeadimg() != null && !response.getConference().getHeadimg().equals(""))){
						try {
							 String imgpath = userInfo.getHeadimg();
							 HttpConnectionWraper httpcon = new HttpConnectionWraper(mContext, imgpath);
							 Constant.headimg = httpcon.getPicture2();
						} catch (Exception e) {
							
							Constant.headimg = null;
						}
					}
					
					// The previous background is cleared so that a conference without backpic
					// leaves Constant.logoBg null.
					if(Constant.logoBg != null){
						Constant.logoBg = null;								
					}
					
					if(response.getConference().getBackpic() != null && !response.getConference().getBackpic().equals("")){
						// With an SD card, a cached file at the SD path plus /hyy/ plus
						// Tools.fileName(url) is decoded if it exists, otherwise the image is
						// downloaded; without a card it is always downloaded.
						if(Tools.checkSDCardExist()){
							
							String filepath = Tools.getSDPath()
									+ "/hyy/"
									+ Tools.fileName(response.getConference().getBackpic());
							if (Tools.isExistFile(filepath)) {
								 try {
									 Constant.logoBg = BitmapFactory.decodeFile(filepath);
								 } catch (Exception e) {
									
									 Constant.logoBg = null;
								 } 
							 }else{
								 Constant.logoBg = Tools.loadImageFromUrl2(response.getConference().getBackpic());
							 }
						}else{
							
							//保存会议背景
							Constant.logoBg = Tools.loadImageFromUrl2(response.getConference().getBackpic());
						}
					}
					
					//获取模块
					modulereq.setUserId(userInfo.getId());
					// The modules are requested with the user id just copied into userInfo. A null
					// module list fails the whole login, even though userInfo is already filled.
					ModuleConferencesGetResponse moduleResponse = client.execute(modulereq);
					if (moduleResponse.getModuleConferences() == null) {
						return AsyncUpdate.FAIL;
					}
					
					ModuleInfoEntity infoEntity;
					for (ModuleConference conference : moduleResponse
							.getModuleConferences()) {
						// Each ModuleConference becomes a ModuleInfoEntity, with functionid as id
						// and iconName as picture path; the entity returned by Tools.getModulePic
						// is what goes into list.
						infoEntity = new ModuleInfoEntity();
						infoEntity.setId(conference.getFunctionid());
						infoEntity.setShowIndex(conference.getShowindex());
						infoEntity.setName(conference.getName());
						infoEntity.setPicPath(conference.getIconName());
						infoEntity.setUrl(conference.getUrl());
						list.add(Tools.getModulePic(infoEntity));
					}
				
					/*登录返回码:1(成功),2(无此用户),3(密码错误),0(失败)*/
				}else if(response.getReturnCode().equals("2")){
					// Code "2" (no such user) returns 3 and code "3" (wrong password) returns 4,
					// so the caller can tell these cases apart. Code "0" returns FAIL, and any
					// other code reaches the final return.
					return 3; //无此用户
				}
				else if(response.getReturnCode().equals("3")){
					return 4; //密码错误
				}
				else if(response.getReturnCode().equals("0")){
					return AsyncUpdate.FAIL; //失败
				}
			} else {
				return AsyncUpdate.SUCCESS;
			}

		} catch (Exception e) {
			System.out.println("---------------异常");
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
		if(result == AsyncUpdate.SUCCESS){
			//清理缓存中模块项数据
			Constant.moduleList.clear();
			if (userInfo != null) {
				Constant.userInfo = userInfo;
				// Push registration runs only while the saved deviceToken is empty; once
				// Constant.deviceToken is saved, later logins skip this block.
				if(Tools.getConfig(mContext, "deviceToken").equals("")){
					//注册推送设备
					Constant.onRegister(mContext);
					Constant.onBind(userInfo.getLoginid());
					// 获取当前应用Token
					Tools.saveConfig(mContext, "deviceToken", Constant.deviceToken);
				}
			}
			if (list != null && list.size() > 0) {
				Constant.moduleList.addAll(list);
			}
		}
		
		// The base handling runs after the static state is updated, so anything it triggers sees
		// the new user and modules.
		super.onPostExecute(result);
	}
}
