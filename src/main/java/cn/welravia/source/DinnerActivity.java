/*
 * Shows the dinner entries of the current conference and opens the details for one of them.
 * onCreate starts GetDinnerTask with the stored conference id, takes the screen title from the
 * intent extras, and then builds the views. The task reports back through updateViews, which
 * copies Constant.dinnerList into myList, the list the adapter wraps, and redraws. Tapping a row
 * starts DinnerInfoActivity with that row's agenda date. updateViews uses myAdapter, so it must
 * not run before setViews has created it.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.adapter.DinnerAdapter;
import cn.welravia.entity.DinnerItemEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetDinnerTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DinnerActivity extends AbsCommonActivity implements
		AsyncUpdate {

	/**
	 * Extra key for the agenda date of the tapped row; DinnerInfoActivity reads the date back
	 * through this same constant.
	 */
	public static final String DINNER_DATE_KEY = "DINNER_DATE_KEY";
	
	private Button back_btn;
	
	private ListView agenda_lv;
	
	private TextView title_tv;
	
	private TextView top_title;
	
	private DinnerAdapter myAdapter;
	
	/**
	 * Default top-bar title, kept unless the caller supplies a module name.
	 */
	private String title_name = "详情";
	
	/**
	 * The adapter holds this one instance, so updateViews refills it in place instead of assigning
	 * a new list.
	 */
	private List<DinnerItemEntity> myList = new ArrayList<DinnerItemEntity>();
	
	private RelativeLayout main_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_agenda_activity);
    	MyApplication.getInstance().addActivity(this);
    	// The GET_DINNER_LIST_TASK tag comes back as asyncUpdateType, which lets updateViews
    	// recognise this task's callback.
    	GetDinnerTask getAgenda = new GetDinnerTask(this, this, AsyncUpdateType.GET_DINNER_LIST_TASK);
    	getAgenda.setShowProgressDialog(true);
    	getAgenda.execute(getLongConfig("CONFERENCE_ID_KEY"));
		Intent intent = getIntent();
    	if(intent != null){
    		Bundle b = intent.getExtras();
    		// The containsKey check keeps the default title when the caller passes no module name.
    		if(b != null && b.containsKey(MainActivity.MODULE_NAME_KEY)){
    			title_name = b.getString(MainActivity.MODULE_NAME_KEY);
    		}
    	}
    	findViews();
    	setViews();
    	setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button)findViewById(R.id.main_top_back_btn);
		agenda_lv = (ListView)findViewById(R.id.agenda_content_lv);
		title_tv = (TextView)findViewById(R.id.agenda_title_tv);
		top_title = (TextView)findViewById(R.id.main_top_title_tv);
		main_layout = (RelativeLayout)findViewById(R.id.main_top_layout);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		agenda_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					Intent intent = new Intent(DinnerActivity.this,DinnerInfoActivity.class);
					Bundle b = new Bundle();
					// The row position indexes myList directly because the adapter is
					// built on this same list.
					b.putString(DinnerActivity.DINNER_DATE_KEY, myList.get(position).getAgendaDate());
					intent.putExtras(b);
					startActivity(intent);
			}
			
		});
	}

	@Override
	public void setViews() {
		title_tv.setText(getString(R.string.dinner_title, getConfigValue("USER_NAME_KEY"), getConfigValue("CONFERENCE_NAME_KEY")));
		myAdapter = new DinnerAdapter(this, R.layout.meeting_agenda_item, myList);
		agenda_lv.setAdapter(myAdapter);
		top_title.setText(title_name);
		top_title.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Callbacks from other task types and failed results are ignored, so the list keeps its
		// old rows and no error is shown.
		if(AsyncUpdateType.GET_DINNER_LIST_TASK == asyncUpdateType && result == AsyncUpdate.SUCCESS){
			// If the task succeeds but the shared list is null, the old rows stay and the notify
			// call only redraws them.
			if(Constant.dinnerList != null){
				myList.clear();
				myList.addAll(Constant.dinnerList);
			}
			myAdapter.notifyDataSetChanged();
		}
	}

}
