/*
 * Shows the table seating for a dinner plan and lets the user search it. onCreate reads the plan
 * id and title from the extras and starts GetDinnerTableTask with the conference id and plan id.
 * On success, updateViews copies Constant.tableList into list; on failure it shows a toast. The
 * activity is the click listener for both buttons. Search stores the typed text in the static
 * DinnerTableAdapter.keyWordd and reloads the full table list, so the adapter can filter it.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.DinnerTableAdapter;
import cn.welravia.entity.DinnerTableEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetDinnerTableTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class DinnerTableActivity extends AbsCommonActivity implements View.OnClickListener, AsyncUpdate{
	
	private Button back_btn;
	
	private ImageButton search_btn;
	
	private TextView title_tv;
	
	private EditText search_edt;
	
	private ListView table_lv;
	
	private DinnerTableAdapter myAdapter;
	
	private List<DinnerTableEntity> list = new ArrayList<DinnerTableEntity>();
	
	/**
	 * Boxed Long: it stays null when the DINNER_PLAN_ID extra is absent, and that null is then
	 * passed to the task.
	 */
	private Long dinnerplanId;
	
	/**
	 * Default title, replaced by the MODULE_NAME_KEY extra when present.
	 */
	private String title_name = "分桌名单";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dinner_table_activity);
		MyApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		if(intent != null){
			Bundle b = intent.getExtras();
			if(b != null){
				if(b.containsKey("DINNER_PLAN_ID")){
					dinnerplanId = b.getLong("DINNER_PLAN_ID");
				}
				if(b.containsKey(MainActivity.MODULE_NAME_KEY)){
					title_name = b.getString(MainActivity.MODULE_NAME_KEY); 
				}
			}
		}
		GetDinnerTableTask getTaskTable = new GetDinnerTableTask(this, this, AsyncUpdateType.GET_DINNER_TABLE_TASK);
		getTaskTable.setShowProgressDialog(true);
		// Replaces the generic progress text with a table-loading message.
		getTaskTable.setProgressMessage(R.string.dinner_table_load);
		getTaskTable.execute(getLongConfig("CONFERENCE_ID_KEY"),dinnerplanId);
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button)findViewById(R.id.main_top_back_btn);
		search_btn = (ImageButton)findViewById(R.id.table_search_btn);
		title_tv = (TextView)findViewById(R.id.main_top_title_tv);
		search_edt = (EditText)findViewById(R.id.table_search_edt);
		table_lv = (ListView)findViewById(R.id.table_lv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		myAdapter = new DinnerTableAdapter(this, R.layout.dinner_tablelist_item, this.list);
		table_lv.setAdapter(myAdapter);
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the clicked view is compared against each field to
		// pick the action.
		if(v.equals(back_btn)){
			finish();
		}else if(v.equals(search_btn)){
			// the adapter filters the rows by the shared keyword
			if(search_edt.getText().toString().equals("")){
				// An empty box resets the keyword to "". Because keyWordd is static, its value
				// outlives this activity until search is pressed again.
				DinnerTableAdapter.keyWordd = "";
				list.clear();
				// The complete Constant.tableList is reloaded, not the rows currently shown, so
				// each search starts from every table.
				list.addAll(Constant.tableList);
				myAdapter.notifyDataSetChanged();
			}else{
				// The text is used exactly as typed, including any spaces.
				DinnerTableAdapter.keyWordd = search_edt.getText().toString();
				list.clear();
				list.addAll(Constant.tableList);
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Only the table task is handled here; callbacks from any other type are ignored.
		if(asyncUpdateType == AsyncUpdateType.GET_DINNER_TABLE_TASK){
			if(result== AsyncUpdate.SUCCESS){
				if(Constant.tableList != null){
					list.clear();
					list.addAll(Constant.tableList);
				}
				myAdapter.notifyDataSetChanged();
			}else{
				// On failure the list keeps whatever rows it had before.
				Tools.showToast(this, "获取分桌安排失败,稍候重试!");
			}
		}
	}

}
