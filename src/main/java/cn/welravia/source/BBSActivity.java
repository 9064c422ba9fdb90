/*
 * Shows one message group's posts page by page, with 10 posts per page, and lets the user open,
 * copy or write posts. getBBSMsgList loads page pageNum and loadMoreData loads the next page; both
 * replace getTmGroupBbsTask, which updateViews reads results from. A first-page result replaces
 * the rows, while a next-page result is appended, and each result updates isNextPage. Scrolling
 * idle at the last row triggers the next page, and returning from a child screen with result code
 * 110 reloads page one.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.BbsContentAdapter;
import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetBbsMsgTask;
import cn.welravia.hyy.task.TalkmessagesPageGetTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class BBSActivity extends AbsCommonActivity implements View.OnClickListener,
		AsyncUpdate, AbsListView.OnScrollListener {

	// 传输的内容
	public static final String contentInfo_key = "contentInfo_key";
	// 返回按钮
	private Button btn_back;
	// 刷新按钮
	private Button btn_refresh;
	// 编辑按钮
	private Button btn_edt;
	private GetBbsMsgTask getBbsMsgTask;

	private TalkmessagesPageGetTask getTmGroupBbsTask;

	private ListView lv_bbs_content;
	// 标题
	private TextView title_tv;
	/**
	 * Stays empty when no MODULE_NAME_KEY extra is passed; setViews shows it as the title.
	 */
	private String title_name = "";
	// 数据
	private BbsContentAdapter myAdapter;
	private List<BbsContentEntiy> myList = new ArrayList<BbsContentEntiy>();
	// 判断是否下拉
	private boolean isPullRefresh = false;
	// 对话组id
	private Long talkmessageGroupId = null;

	// 渐进式加载
	private int visibleLastIndex = 0;

	/**
	 * The last page loaded, starting at 1; loadMoreData requests pageNum + 1, and only a non-null
	 * result advances it.
	 */
	public int pageNum = 1;

	// 是否有下一页
	private boolean isNextPage = false;

	private List<BbsContentEntiy> more_curlist = new ArrayList<BbsContentEntiy>();
	
	//复制的内容
	private String copy_edt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.bbs_activity);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = b.getString(MainActivity.MODULE_NAME_KEY);
				}
				//对话组Id
				if (b.containsKey("TALKMESSAGE_GROUP_ID")) {
					talkmessageGroupId = b.getLong("TALKMESSAGE_GROUP_ID");
				}
			}
		}

		getBBSMsgList();

		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		btn_back = (Button) findViewById(R.id.main_top_back_btn);
		btn_refresh = (Button) findViewById(R.id.bbs_refresh_btn);
		btn_edt = (Button) findViewById(R.id.bbs_edt_btn);
		lv_bbs_content = (ListView) findViewById(R.id.bbs_content_lv);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}

	@Override
	public void setListeners() {
		btn_back.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_edt.setOnClickListener(this);
		lv_bbs_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The whole post is put in the extras for BBSContentDetail, so BbsContentEntiy
				// must be Serializable.
				BbsContentEntiy myBbsContentEntiy = myList.get(position);
				Intent intent = new Intent(BBSActivity.this,
						BBSContentDetail.class);
				Bundle b = new Bundle();
				b.putSerializable(contentInfo_key, myBbsContentEntiy);
				intent.putExtras(b);
				// 启动带响应的Activity
				startActivityForResult(intent, 1);
				// A post with a non-empty image URL string exposes its row's photo ImageView
				// through Constant.selectMessageImageView; any other post clears that shared
				// field, so no view from an earlier row is kept.
				if (myBbsContentEntiy.getImgUrls() != null
						&& !myBbsContentEntiy.getImgUrls().equals("")) {
					Constant.selectMessageImageView = (ImageView) view
							.findViewById(R.id.photo_loading_iv);
				} else {
					Constant.selectMessageImageView = null;
				}
			}
		});
		lv_bbs_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int itemPosition, long id) {
				// 操作：复制
				String[] Namestrs = { "复制" };
				final int position = itemPosition;
				AlertDialog.Builder builder = new AlertDialog.Builder(BBSActivity.this);
				// 弹出有选项的对话框
				builder.setItems(Namestrs,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,int which) {
								// "复制" is the only option, so any choice copies the post's content
								// to the clipboard and also keeps it in copy_edt.
								copy_edt = myList.get(position).getContent();
								Tools.copy(copy_edt, BBSActivity.this);
							}
						}).create().show();
				return true;
			}
		});
		
		lv_bbs_content.setOnScrollListener(this);
	}

	@Override
	public void setViews() {
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
		myAdapter = new BbsContentAdapter(BBSActivity.this, R.layout.bbs_item,
				myList, lv_bbs_content);
		lv_bbs_content.setAdapter(myAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(btn_back)) {
			this.finish();
		} else if (v.equals(btn_refresh)) {
			isPullRefresh = false;
			pageNum = 1;
			getBBSMsgList();
		} else if (v.equals(btn_edt)) {
			Intent intent = new Intent(BBSActivity.this, SendBBsMsg.class);
			Bundle b = new Bundle();
			if (talkmessageGroupId != null) {
				b.putLong("TALKMESSAGE_GROUP_ID", talkmessageGroupId);
			}
			if (copy_edt != null) {
				b.putString("COPY_EDT", copy_edt);
			}
			intent.putExtras(b);
			// 启动带响应的Activity
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if (asyncUpdateType == AsyncUpdateType.GETBBSMSGTASK) {
			if (result == AsyncUpdate.SUCCESS) {
				myList.clear();
				if (Constant.bbsList.size() > 0) {
					myList.addAll(Constant.bbsList);
				}
				myAdapter.notifyDataSetChanged();
			}
		} else if (asyncUpdateType == AsyncUpdateType.GET_TALKMESSAGEGROUP_BBSMSGTASK) {// 沟通
			if (result == AsyncUpdate.SUCCESS) {
				myList.clear();
				// A first-page result replaces all rows and scrolls back to the top; a null list
				// still leaves the screen cleared.
				if (getTmGroupBbsTask.getList() != null) {
					isNextPage = getTmGroupBbsTask.getBbs_page() == null ? false : getTmGroupBbsTask.getBbs_page().isHasNextPage();
					myList.addAll(getTmGroupBbsTask.getList());
				}
				myAdapter.notifyDataSetChanged();
				lv_bbs_content.setSelection(0);
			}
		} else if (asyncUpdateType == AsyncUpdateType.GET_MORE_TALKMESSAGEGROUP_BBSMSGTASK) {
			if (AsyncUpdate.SUCCESS == result) {
				more_curlist.clear();
				if (getTmGroupBbsTask.getList() != null) {
					// Example: with pageNum 1, loadMoreData requested page 2; on success pageNum
					// becomes 2, so the next load asks for page 3. A null list leaves pageNum
					// unchanged, so the same page is requested again.
					this.pageNum = this.pageNum + 1;
					isNextPage = getTmGroupBbsTask.getBbs_page() == null ? false : getTmGroupBbsTask.getBbs_page().isHasNextPage();
					more_curlist.addAll(getTmGroupBbsTask.getList());
					// 追加结果到原有结果
					myAdapter.addViewItem(more_curlist);
				}
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 110 from request 1 resets to page one and reloads; any other result
		// keeps the current rows.
		if ((requestCode == 1) && (resultCode == 110)) // 判断回调值
		{
			pageNum = 1;
			getBBSMsgList();
		}
	}

	private void getBBSMsgList() {
		// 获取沟通
		getTmGroupBbsTask = new TalkmessagesPageGetTask(this, this,
				AsyncUpdateType.GET_TALKMESSAGEGROUP_BBSMSGTASK);
		if (!isPullRefresh) {
			getTmGroupBbsTask.setShowProgressDialog(true);
		}
		// Arguments are the stored conference id (-1 if none), page size 10, the page number and
		// the group id.
		getTmGroupBbsTask.execute(
				// 从SharedPreferences获取持久化值
				getLongConfig("CONFERENCE_ID_KEY"),
				10, pageNum, talkmessageGroupId);
	}

	// 渐进式方法
	private void loadMoreData() {
		// Replacing the field means updateViews reads this request's list and page info when it
		// reports back.
		getTmGroupBbsTask = new TalkmessagesPageGetTask(this, this,
				AsyncUpdateType.GET_MORE_TALKMESSAGEGROUP_BBSMSGTASK);
		getTmGroupBbsTask.setShowProgressDialog(true);
		getTmGroupBbsTask.execute(
				// 从SharedPreferences获取持久化值
				getLongConfig("CONFERENCE_ID_KEY"),
				10, pageNum + 1, talkmessageGroupId);
	}

	// 监听器：渐进式加载监听
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: if rows 5 to 14 are visible, this gives 5 + 10 = 15, which equals the adapter
		// count when 15 rows are loaded, so the last row is on screen.
		visibleLastIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page loads only once scrolling has stopped, the last row is visible and the
		// latest page info reported a next page.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == myAdapter.getCount() && isNextPage) {
			loadMoreData();
		}
	}
}
