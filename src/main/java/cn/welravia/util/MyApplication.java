/*
 * Tracks open activities in one list so that groups of them can be closed together. getInstance
 * returns a single instance, created on first call. Screens register through addActivity, which
 * first drops activities that are already finishing. The finish methods pick activities by class
 * and call finish without removing them from the list; they leave it on the next addActivity call.
 * exit finishes every tracked activity, clears notifications through NotifTools and ends the
 * process.
 */
package cn.welravia.util;

import android.app.Activity;
import android.app.Application;

import cn.welravia.source.BBSContentDetail;
import cn.welravia.source.MailListActivity;
import cn.welravia.source.MainActivity;
import cn.welravia.source.PrivateSmsActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @ClassName: MyApplication
 * @Description: activity管理类
 */
public class MyApplication extends Application {

	private List<Activity> activityList = new LinkedList<Activity>();
	
	private static MyApplication instance;
	
	//单例模式
	private MyApplication (){}
	//单一实例
	public static MyApplication getInstance(){
		// Created on the first call and returned unchanged after that.
		if(null == instance){
			instance = new MyApplication();
		}
		return instance;
	}
	//添加Activity到容器中
	public void addActivity(Activity activity){
		// Finished activities are dropped first, so the list does not keep them.
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}
	//遍历所有Activity并finish
	public void exit(){
		for(Activity activity:activityList){
			activity.finish();
		}
		NotifTools.getInstance().cancleNotification();
		// Terminates the whole process once the finish requests have been issued.
		System.exit(0);
	}
	
	//关闭除MainActivity之外的所有Activity
	public void finishActivity(){
		for(Activity activity:activityList){
			if(!(activity instanceof MainActivity)){
				activity.finish();
			}
		}
	}
	
	/**
	 * Finishes every tracked BBSContentDetail and PrivateSmsActivity instance.
	 */
	public void finishActivity(Activity finishactivity){
		for(Activity activity:activityList){
			
			if(activity instanceof BBSContentDetail){
				activity.finish();
				System.out.println("关闭activity");
			}else if(activity instanceof PrivateSmsActivity){
				activity.finish();
			}else{
				if(activity instanceof PrivateSmsActivity){
					activity.finish();
				}
			}
		}
	}
	
	/**
	 * Finishes everything except PrivateSmsActivity instances, so the private message screen stays
	 * open.
	 */
	public void finshChangeActivity(){
		for(Activity activity:activityList){
			if(!(activity instanceof PrivateSmsActivity)){
				activity.finish();
			}
		}
	}
	
	/**
	 * Finishes PrivateSmsActivity and MailListActivity instances and leaves all other activities
	 * open.
	 */
	public void finishPrivateSmsActivity(){
		for(Activity activity:activityList){
			if(activity instanceof PrivateSmsActivity){
				activity.finish();
			}else{
				if(activity instanceof MailListActivity){
					activity.finish();
				}
			}
		}
	}
}
