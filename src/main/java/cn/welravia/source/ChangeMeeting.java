/*
 * Lists the meetings of the saved login user and logs into the chosen one, or into the meeting
 * named by a push extra. onCreate starts the meeting-list task; when it returns, updateViews
 * copies Constant.loingIdList into the adapter's list. A tap, or a matching push id, stores the
 * entry in meetInfo and starts LoginTask. On login success, updateViews closes other change
 * screens, saves meeting and user details to config, and opens MainActivity with both objects.
 * meetInfo is the shared state between the pick and that save.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.ChangeItemAdapter;
import cn.welravia.entity.MeetListInfo;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetMeetingListByLogIdTask;
import cn.welravia.hyy.task.LoginTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChangeMeeting extends AbsCommonActivity
{

	private Button back_btn;
	private TextView title_tv;
	private ListView myLv;
	private ChangeItemAdapter myAdapter;
	private List<MeetListInfo> list = new ArrayList<MeetListInfo>();
	/**
	 * Starts as an empty instance, so it is never null; a pick or a push match replaces it.
	 */
	private MeetListInfo meetInfo = new MeetListInfo();
	private String title_name = "切换会议";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_meeting);
		MyApplication.getInstance().addActivity(this);
		
		GetMeetingListByLogIdTask meetlistTask = new GetMeetingListByLogIdTask(this, this, AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK);
		meetlistTask.setShowProgressDialog(true);
		meetlistTask.setProgressMessage(R.string.commonwebview_loading);
		meetlistTask.execute(getConfigValue("cn.welravia.hyy.loginuserid"));

		// 接收上一个Act传来的值
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle b = intent.getExtras();
			if (b != null)
			{
				// The numbers extra comes from a notice entry and zeroes the shared notice
				// counter.
				if(b.containsKey("numbers"))
				{
					// 清零通知数量
					Constant.noteNumber = 0;
				}				
				if (b.containsKey("push_conference_id")) // 按会议ID查找并登录
				{
					Long conferenceId = (Long) b.getSerializable("push_conference_id");
					// Scans the shared meeting list already held in Constant and compares ids by
					// their text form; the first match logs in and the break stops the search.
					for (MeetListInfo info : Constant.loingIdList)
					{
						if (info.getMeetId().toString().equals(conferenceId.toString()))
						{
							meetInfo = info;
							LoginTask loginTask = new LoginTask(this, this, AsyncUpdateType.LOGINTASK);
							loginTask.setShowProgressDialog(true);
							loginTask.setProgressMessage(R.string.login_ing);
							loginTask.execute(getConfigValue("cn.welravia.hyy.loginuserid"), "", conferenceId, "2");
							break;
						}
					}
				}
			}
		}

		findViews();
		setViews();
		setListeners();
	}

	public void findViews()
	{
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		myLv = (ListView) findViewById(R.id.change_content_lv);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}

	public void setListeners()
	{
		back_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		myLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position indexes the same list the adapter shows, so the tapped row and
				// meetInfo agree.
				meetInfo = list.get(position);
				LoginTask loginTask = new LoginTask(ChangeMeeting.this, ChangeMeeting.this, AsyncUpdateType.LOGINTASK);
				loginTask.setShowProgressDialog(true);
				loginTask.setProgressMessage(R.string.login_ing);
				loginTask.execute(getConfigValue("cn.welravia.hyy.loginuserid"), "", list.get(position)
						.getMeetId(), "2");
			}
		});
	}

	public void setViews()
	{
		myAdapter = new ChangeItemAdapter(ChangeMeeting.this, R.layout.change_meet_item, list);
		myLv.setAdapter(myAdapter);
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
	}

	public void updateViews(int asyncUpdateType, int result)
	{
		if (asyncUpdateType == AsyncUpdateType.LOGINID_BY_MEET_LIST_TASK)
		{
			// Runs whatever the result; a null shared list leaves the current entries in place,
			// but the adapter is still refreshed.
			if (Constant.loingIdList != null)
			{
				list.clear();
				list.addAll(Constant.loingIdList);
			}
			myAdapter.notifyDataSetChanged();
		} else if (asyncUpdateType == AsyncUpdateType.LOGINTASK)
		{
			if (result == AsyncUpdate.SUCCESS)
			{
				// Other change screens are closed through MyApplication before switching meetings.
				MyApplication.getInstance().finshChangeActivity();
				if (meetInfo != null)
				{
					System.out.println("meeting:"+meetInfo.getMeetId().toString());
					// These keys are read elsewhere; BBSContentDetail uses USERID_KEY and
					// CONFERENCE_ID_KEY to decide edit rights and to fill replies.
					saveLongConfig("CONFERENCE_ID_KEY", meetInfo.getMeetId());
					saveLongConfig("USERID_KEY", Constant.userInfo.getId());
					saveConfig("cn.welravia.hyy.loginuserid", Constant.userInfo.getLoginid());
					saveConfig("CONFERENCE_NAME_KEY", meetInfo.getMeetName());
					saveConfig("USER_NAME_KEY", Constant.userInfo.getName());
					saveLongConfig("is_checkin_mgr", Constant.userInfo.getIsCheckinMgr());
					System.out.println("IS_TALKMESSAGE_GROUP ccc = " + meetInfo.getIsTalkmessageGrouping());
					saveConfig("IS_TALKMESSAGE_GROUP", meetInfo.getIsTalkmessageGrouping());
					saveLongConfig("CHECKIN_TYPE", meetInfo.getCheckinType());
					// The meeting, the user and the module list are also stored as Gson JSON
					// strings under their own keys.
					Gson gson = new Gson();
					String meetlistinfo_key = gson.toJson(meetInfo);
					String userinfo_key = gson.toJson(Constant.userInfo);
					String modulelist = gson.toJson(Constant.moduleList);
					saveConfig("meetlistinfo_key", meetlistinfo_key);
					saveConfig("userinfo_key", userinfo_key);
					saveConfig("modulelist", modulelist);
				}
				// 拼接intent,执行跳转.
				Intent intent = new Intent(this, MainActivity.class);
				Bundle b = new Bundle();
				// MainActivity receives both objects in its extras; finish then removes this
				// screen from the back stack.
				b.putSerializable("cn.welravia.mnn.meet.list_info", meetInfo);
				b.putSerializable("cn.welravia.mnn.user_info", Constant.userInfo);
				intent.putExtras(b);
				startActivity(intent);
				finish();
			}
		}
	}
}
