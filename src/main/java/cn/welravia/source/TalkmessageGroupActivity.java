/*
 * Lists the message-board groups of the current conference, ten per page. The first page is
 * fetched in onCreate, and more pages are added when the list is scrolled to its bottom while the
 * last response reported a next page. Both kinds of fetch store their task in myTask. updateViews
 * reads the results from whichever task was started last and uses the update type to choose
 * between replacing the list and appending to it. Tapping a group opens BBSActivity, and a return
 * from CreateGroupActivity with result code 880 reloads from page 1.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.TalkmessageGroupItemAdapter;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.TmGroupsPageGetTask;
import cn.welravia.util.MyApplication;

import com.welravia.hyy.api.domain.TalkmessageGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板子分类列表
 * 
 */
public class TalkmessageGroupActivity extends AbsCommonActivity implements
		View.OnClickListener, AsyncUpdate, AbsListView.OnScrollListener {

	private Button back_btn;
	private Button add_btn;
	private ListView myLv;
	private TextView title_tv;
	private List<TalkmessageGroup> list = new ArrayList<TalkmessageGroup>();

	private TalkmessageGroupItemAdapter myAdapter;

	private String title_name = "";
	private TmGroupsPageGetTask myTask;
	/**
	 * Position just past the last visible row, updated in onScroll.
	 */
	private int visibleLastIndex = 0;

	/**
	 * Number of the last page shown. A refresh sets it back to 1, and each successful append adds
	 * 1.
	 */
	public int pageNum = 1;
	private boolean isNextPage = false;// 是否有下一页
	/**
	 * Holds one appended page before it is handed to the adapter.
	 */
	private List<TalkmessageGroup> more_curlist = new ArrayList<TalkmessageGroup>();
	private LinearLayout create_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talkmessage_group_activity);
		MyApplication.getInstance().addActivity(this);
		getTalkmessageGroups();
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null
					&& extras.containsKey(MainActivity.MODULE_NAME_KEY)) {
				title_name = extras.getString(MainActivity.MODULE_NAME_KEY);
			}
		}
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {

		if (asyncUpdateType == AsyncUpdateType.GET_TALKMESSAGE_GROUP_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				// Clears first, so reloading after a group is created does not add the same groups
				// twice.
				list.clear();
				if (myTask.getList() != null) {

					// A missing page description counts as having no next page, which stops
					// automatic loading.
					this.isNextPage = (null == myTask.getBbs_page()) ? false
							: myTask.getBbs_page().isHasNextPage();
					list.addAll(myTask.getList());
				}
				myAdapter.notifyDataSetChanged();
				myLv.setSelection(0);
			}
		} else if (AsyncUpdateType.GET_MORE_TALKMESSAGE_GROUP_TASK == asyncUpdateType) {
			if (result == AsyncUpdate.SUCCESS) {
				more_curlist.clear();
				if (myTask.getList() != null) {
					// Moves forward only when a list arrives, so a failed load requests the same
					// page again next time.
					pageNum++;
					this.isNextPage = (null == myTask.getBbs_page()) ? false
							: myTask.getBbs_page().isHasNextPage();
					more_curlist.addAll(myTask.getList());
					myAdapter.addViewItem(more_curlist);
				}
				myAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(add_btn)) {
			Intent intent = new Intent(this, CreateGroupActivity.class);
			// Request code 8 is matched in onActivityResult together with result code 880.
			startActivityForResult(intent, 8);// 增加群时返回
		}

	}

	@Override
	public void findViews() {
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		add_btn = (Button) findViewById(R.id.btn_add_group);
		myLv = (ListView) findViewById(R.id.change_content_lv);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		create_layout = (LinearLayout) findViewById(R.id.btn_lgoin_layout);

	}

	@Override
	public void setViews() {
		myAdapter = new TalkmessageGroupItemAdapter(this,
				R.layout.talkmessage_group_item, list);
		myLv.setAdapter(myAdapter);
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);

		// The create-group area is shown only when the config value is_checkin_mgr is 1.
		if (getLongConfig("is_checkin_mgr") == 1) {
			create_layout.setVisibility(View.VISIBLE);
		} else {
			create_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		add_btn.setOnClickListener(this);
		myLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TalkmessageGroupActivity.this,
						BBSActivity.class);
				Bundle extras = new Bundle();
				extras.putString(MainActivity.MODULE_NAME_KEY, list
						.get(position).getGroupname());
				extras.putLong("TALKMESSAGE_GROUP_ID", list
						.get(position).getId());
				intent.putExtras(extras);
				startActivity(intent);

			}
		});
		myLv.setOnScrollListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 8
				&& resultCode == 880) {
			pageNum = 1;
			getTalkmessageGroups();
		}
	}

	private void getTalkmessageGroups() {
		myTask = new TmGroupsPageGetTask(this, this,
				AsyncUpdateType.GET_TALKMESSAGE_GROUP_TASK);
		myTask.setProgressMessage(R.string.commonwebview_loading);
		myTask.setShowProgressDialog(true);
		// Sends the conference id, a page size of 10 and the page number.
		myTask.execute(getLongConfig("CONFERENCE_ID_KEY"), 10, pageNum);

	}

	/**
	 * 获取更多数据
	 */
	private void loadMoreData() {
		myTask = new TmGroupsPageGetTask(this, this,
				AsyncUpdateType.GET_MORE_TALKMESSAGE_GROUP_TASK);
		myTask.setShowProgressDialog(true);

		// Asks for pageNum + 1, while pageNum itself changes only when the result arrives in
		// updateViews.
		myTask.execute(getLongConfig("CONFERENCE_ID_KEY"), 10,
				pageNum + 1);
	}

	/**
	 * For example, with first visible row 4 and 6 rows visible, the value is 10.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 算出最后最后一条数据的索引
		visibleLastIndex = firstVisibleItem + visibleItemCount;
	}

	/**
	 * Loads more only when scrolling has stopped, the value from onScroll equals the adapter count
	 * and a next page exists. With 10 rows and rows 4 to 9 on screen, 4 + 6 = 10, so page 2 is
	 * fetched.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部且有下一页，则自动加载之后的数据
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == myAdapter.getCount() && isNextPage == true) {
			loadMoreData();
		}
	}

}
