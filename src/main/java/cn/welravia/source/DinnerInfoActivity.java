/*
 * Shows the dinner details for one date. initData reads the date from the DINNER_DATE_KEY extra
 * and starts GetDinnerInfoTask with the conference id and that date. The views are built after
 * that, and updateViews later copies Constant.dinnerInfoList into myList, the list the adapter
 * wraps.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.DinnerInfoAdapter;
import cn.welravia.entity.DinnerInfoEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetDinnerInfoTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DinnerInfoActivity extends AbsCommonActivity implements AsyncUpdate{

	/**
	 * Has the same text as the literal key DinnerTableActivity reads for the plan id.
	 */
	public static final String DINNER_PLAN_ID = "DINNER_PLAN_ID";
	
	private Button back_btn;
	
	private TextView title_tv;
	
	private TextView info_title_tv;
	
	private ListView dinner_info_lv;
	
	private List<DinnerInfoEntity> myList = new ArrayList<DinnerInfoEntity>();
	
	private DinnerInfoAdapter myAdapter;
	
	/**
	 * Stays empty when no date extra arrives; the task is then sent an empty date and the header
	 * shows nothing.
	 */
	private String dinner_date_str = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dinner_info_activity);
		
    	MyApplication.getInstance().addActivity(this);
    	// initData must run before setViews, because setViews puts dinner_date_str into the
    	// header.
    	initData();
    	findViews();
    	setViews();
    	setListeners();
	}

	private void initData(){
		Intent intent = getIntent();
		if(intent != null){
			Bundle b = intent.getExtras();
			if(b != null && b.containsKey(DinnerActivity.DINNER_DATE_KEY)){
				dinner_date_str = b.getString(DinnerActivity.DINNER_DATE_KEY);
			}
		}
		GetDinnerInfoTask getDinnerInfo = new GetDinnerInfoTask(this, this, AsyncUpdateType.GET_DINNER_INFO_TASK);
		getDinnerInfo.setShowProgressDialog(true);
		// Arguments are the conference id and then the date string, in that order.
		getDinnerInfo.execute(getLongConfig("CONFERENCE_ID_KEY"),dinner_date_str);
	}
	
	@Override
	public void findViews() {
		back_btn = (Button)findViewById(R.id.main_top_back_btn);
		title_tv = (TextView)findViewById(R.id.main_top_title_tv);
		info_title_tv = (TextView)findViewById(R.id.dinner_info_title_tv);
		dinner_info_lv = (ListView)findViewById(R.id.dinner_info_lv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	@Override
	public void setViews() {
		// Fixed title; unlike the list screen, this one ignores any module name extra.
		title_tv.setText("详情");
		title_tv.setVisibility(View.VISIBLE);
		// The header shows the raw date string exactly as it came in the extra.
		info_title_tv.setText(dinner_date_str);
		myAdapter = new DinnerInfoAdapter(this, R.layout.dinnerplanlist_item, myList);
		dinner_info_lv.setAdapter(myAdapter);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Only a successful GET_DINNER_INFO_TASK result refreshes the list. Other results leave it
		// untouched without a message.
		if(asyncUpdateType == AsyncUpdateType.GET_DINNER_INFO_TASK && result == AsyncUpdate.SUCCESS){
			if(Constant.dinnerInfoList != null){
				myList.clear();
				// Refilling the same list object keeps the adapter, which was built on myList, in
				// step with the data.
				myList.addAll(Constant.dinnerInfoList);
			}
			myAdapter.notifyDataSetChanged();
		}
	}

}
