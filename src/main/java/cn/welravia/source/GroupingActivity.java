/*
 * Lists talk groups for the current conference and lets the user enter a search keyword. The title
 * comes from an optional intent extra. A GetGroupingTask is started with the conference id read
 * from config, and its completion reaches updateViews, which on success copies
 * Constant.groupingList into the list the adapter holds. A search stores the keyword in a static
 * field of TalkGroupAdapter and asks the list to redraw.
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

import cn.welravia.adapter.TalkGroupAdapter;
import cn.welravia.entity.TalkGroupEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetGroupingTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.MyFilter;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class GroupingActivity extends AbsCommonActivity implements
		View.OnClickListener, AsyncUpdate {

	private Button back_btn;

	private ImageButton search_btn;

	private TextView title_tv;

	private EditText search_edt;

	private ListView group_lv;

	private TalkGroupAdapter myAdapter;

	private List<TalkGroupEntity> list = new ArrayList<TalkGroupEntity>();

	MyFilter<TalkGroupEntity> myFilter;

	/**
	 * Stays empty when the extra is absent.
	 */
	private String title_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talkgroup_activity);
		MyApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();

		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = b.getString(MainActivity.MODULE_NAME_KEY);
				}
			}
		}

		// 加载分组信息
		GetGroupingTask groupTask = new GetGroupingTask(this, this,
				AsyncUpdateType.GET_GROUPING_TASK);
		groupTask.setShowProgressDialog(true);
		// updateViews uses myAdapter, which setViews creates only after this call, so the result
		// must arrive after onCreate returns.
		groupTask.execute(getLongConfig("CONFERENCE_ID_KEY"));

		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {

		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		search_btn = (ImageButton) findViewById(R.id.talkgroup_search_btn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		search_edt = (EditText) findViewById(R.id.talkgroup_search_edt);
		group_lv = (ListView) findViewById(R.id.talkgroup_lv);
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
	}

	@Override
	public void setViews() {
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
		myAdapter = new TalkGroupAdapter(this, R.layout.talkgrouplist_item, list);
		group_lv.setAdapter(myAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();

		} else if (v.equals(search_btn)) {
			if (search_edt.getText().toString().equals("")) {
				// The keyword is static, so it is shared by every TalkGroupAdapter and keeps its
				// value after this screen closes.
				TalkGroupAdapter.keyWord = "";
			} else {
				TalkGroupAdapter.keyWord = search_edt.getText().toString();
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (asyncUpdateType == AsyncUpdateType.GET_GROUPING_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				// A null shared list leaves the current rows in place, and the adapter is still
				// notified.
				if (Constant.groupingList != null) {
					list.clear();
					list.addAll(Constant.groupingList);
				}
				myAdapter.notifyDataSetChanged();
			} else {
				// Any result other than SUCCESS only shows a toast; the list is left as it was.
				Tools.showToast(this, "获取分组失败,稍候重试!");
			}
		}
	}
}
