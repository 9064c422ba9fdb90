/*
 * Shows the agenda for one date. The date arrives as an intent extra, and a GetAgendaInfoTask is
 * started with the stored conference id and that date. When the task reports success through
 * updateViews, the list copies the shared Constant.agendaInfoList and scrolls to the shared
 * Constant.position.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.MeetingAgendaInfoAdapter;
import cn.welravia.entity.AgendaInfoEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetAgendaInfoTask;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class AgendaInfoActivity extends AbsCommonActivity implements AsyncUpdate {

	//数据
	private List<AgendaInfoEntity> myList = new ArrayList<AgendaInfoEntity>();
	//适配器
	private MeetingAgendaInfoAdapter myAdapter;	
	//ListView控件
	private ListView mylv;
	// 返回按钮
	private Button back_btn;
	// 标题
	private TextView title_tv;
	//日程内容时间
	private TextView info_tv;
	//日程时间
	private String agenda_date = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agenda_info_activity);
		Intent intent = getIntent();
		// If there is no intent, no extras or no "AGENDA_DATE_KEY", agenda_date stays empty, and
		// the task is still run and the header still set with it.
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey("AGENDA_DATE_KEY")) {
					agenda_date = b.getString("AGENDA_DATE_KEY");
				}
			} 
		} 
		Tools.getCurrentDate();		
		GetAgendaInfoTask myTask = new GetAgendaInfoTask(this, this, AsyncUpdateType.GET_AGENDA_INFO_TASK);
		myTask.setShowProgressDialog(true);
		// getLongConfig yields -1 when no conference id has been saved.
		myTask.execute(getLongConfig("CONFERENCE_ID_KEY"),agenda_date);
		
		// updateViews uses myAdapter and mylv, which exist only after findViews and setViews have
		// run.
		findViews();
		setViews();
		setListeners();		
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (AsyncUpdateType.GET_AGENDA_INFO_TASK == asyncUpdateType) {
			if (result == AsyncUpdate.SUCCESS) {
				// A null shared list leaves the previous rows in place, but the adapter is still
				// notified.
				if (Constant.agendaInfoList != null) {
					myList.clear();
					myList.addAll(Constant.agendaInfoList);
				}
				myAdapter.notifyDataSetChanged();
				System.out.println("位置position = " +Constant.position );
				// setSelectionFromTop then selects the same row again, this time placing it 20
				// pixels below the list's top edge instead of flush with it.
				mylv.setSelection(Constant.position);
				//将第一个可见的item置顶,在第一个item前加上 item
				mylv.setSelectionFromTop(Constant.position,20);
			} 
		} 
	}

	@Override
	public void findViews() {
		info_tv = (TextView) findViewById(R.id.agenda_info_title_tv);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		mylv = (ListView) findViewById(R.id.agenda_info_lv);
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 后退
				AgendaInfoActivity.this.finish();
			}
		});
	}

	@Override
	public void setViews() {
		title_tv.setText("详情");
		title_tv.setVisibility(View.VISIBLE);
		info_tv.setText(agenda_date);
		// The adapter wraps myList itself, so clearing and refilling myList and then calling
		// notifyDataSetChanged is enough to update the rows.
		myAdapter = new MeetingAgendaInfoAdapter(this, R.layout.agenda_info_item, myList);
		mylv.setAdapter(myAdapter);	
	}

}
