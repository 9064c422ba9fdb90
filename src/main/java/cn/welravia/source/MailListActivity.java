/*
 * Shows a paged list of conference members and lets the user search it, copy checked members into
 * the phone's contacts, or, when opened for picking, return the checked members to the caller.
 * Loading and searching run as tasks that report back through updateViews, keyed by an
 * AsyncUpdateType, and their results land in the shared list that the adapter displays. Browsing
 * and searching each keep their own page number, next-page flag and last visible index, and
 * whether the search box is empty decides which set the scroll callbacks use. Syncing first splits
 * the checked members into protected and same-name groups, asks the user through a dialog, then
 * runs tongbuContactTask in the background.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.adapter.MailListItemAdapter;
import cn.welravia.entity.UserEntity;
import cn.welravia.hyy.task.AbsCommonTask;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.MailUsersPageTask;
import cn.welravia.hyy.task.SearchMailUsersPageTask;
import cn.welravia.util.MyApplication;
import cn.welravia.util.MyFilter;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends AbsCommonActivity implements View.OnClickListener, AsyncUpdate, AbsListView.OnScrollListener {

	/**
	 * Extra key under which a clicked UserEntity is passed, as a Serializable, to
	 * MailListInfoActivity.
	 */
	public static String USERINFO_KEY = "USERINFO_KEY";

	/**
	 * Keys of the result extras set by selectContact: the array of checked user ids and the
	 * comma-joined names.
	 */
	public static String SELECT_ARRAYLIST_KEY = "SELECT_ARRAYLIST_KEY";
	public static String SELECT_STRING_KEY = "SELECT_STRING_KEY";

	/** 模块名称 */
	private String title_name = "";

	private Button back_btn;
	private TextView title_tv;

	private ListView myListView;

	/**
	 * Backing data for both the full list and search results; the adapter is built over this same
	 * instance, so it is cleared and refilled rather than replaced.
	 */
	private List<UserEntity> list = new ArrayList<UserEntity>();

	private MailListItemAdapter myAdapter;

	/**
	 * Sum of the first visible position and the visible count; it equals the adapter count when
	 * the last row is on screen, which is what triggers a browse page load.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	/**
	 * Last page successfully loaded while browsing; loadMoreData asks for pageNum + 1, and only a
	 * success with a non-null list increments it.
	 */
	public int pageNum = 1;// 当前页码，默认是第一页
	private boolean isNextPage = false;// 下一页标志

	private MailUsersPageTask getMailListTask;
	/**
	 * Holds one extra page, cleared each time before it is handed to the adapter's addViewItem.
	 */
	private List<UserEntity> more_curlist = new ArrayList<UserEntity>();
	private SearchMailUsersPageTask searchMailUsersTask;

	private ImageButton search_btn;
	private EditText search_edt;
	private LinearLayout add_layout;
	private LinearLayout bottom_layout;

	private Button tongbu_btn, cancle_btn;
	private ImageButton add_btn, sure_btn;
	private LinearLayout sure_layout;
	
	/**
	 * Filled by tongBuContact from the checked rows; the background task walks this list, and
	 * partial sync first removes the same-name users from it.
	 */
	private List<UserEntity> choosedUsersList = new ArrayList<UserEntity>();
	private List<UserEntity> sameNameUsersList = new ArrayList<UserEntity>();  //与本地通讯录相同的用户
	private List<UserEntity> phoneSavedUsersList = new ArrayList<UserEntity>();  //对方要求保护手机号码的用户

	MyFilter<UserEntity> myFilter;

	private Menu myMenu;
	/**
	 * True when the next press of the menu item should check every row, false when it should
	 * uncheck them.
	 */
	private boolean is_all = true;

	private final int ALL_SELECTED_ITEM = 0;

	/**
	 * Set from the IS_SELECT_CONTECT_KEY extra; when true the screen is in pick mode and the
	 * confirm button returns the selection instead of syncing.
	 */
	private boolean IS_SELECT = false;

	/**
	 * Search paging mirrors the browse fields above, and each new search from the search button
	 * resets it to page 1.
	 */
	private int search_pageNum = 1;// 搜索结果的当前页码
	private boolean search_isNextPage = false;// 搜索结果的下一页标志
	private int search_visibleLastIndex = 0; // 搜索结果最后的可视项索引

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_list_activity);
		MyApplication.getInstance().addActivity(this);
		// The first page request starts before the extras are read and the views are found; its
		// result comes back later through updateViews.
		getMailList();
		Intent intent = getIntent();
		if (null != intent) {
			Bundle b = intent.getExtras();
			if (null != b) {
				if (b.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = b.getString(MainActivity.MODULE_NAME_KEY);
				}
				if (b.containsKey("IS_SELECT_CONTECT_KEY")) {
					IS_SELECT = b.getBoolean("IS_SELECT_CONTECT_KEY");
				}
			}
		}
		findViews();
		setViews();
		setListeners();

	}

	@Override
	public void findViews() {
		tongbu_btn = (Button) findViewById(R.id.mail_list_tongbu_btn);
		cancle_btn = (Button) findViewById(R.id.mail_list_cancle_btn);
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		search_btn = (ImageButton) findViewById(R.id.mail_list_search_btn);
		add_btn = (ImageButton) findViewById(R.id.add_person_btn);
		search_edt = (EditText) findViewById(R.id.mail_list_search_edt);
		myListView = (ListView) findViewById(R.id.mail_list_lv);
		add_layout = (LinearLayout) findViewById(R.id.mail_list_add_persont_layout);
		bottom_layout = (LinearLayout) findViewById(R.id.mail_list_bottom_layout);
		sure_btn = (ImageButton) findViewById(R.id.mail_sure_btn);
		sure_layout = (LinearLayout) findViewById(R.id.mail_list_sure_layout);

	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		tongbu_btn.setOnClickListener(this);
		cancle_btn.setOnClickListener(this);
		sure_btn.setOnClickListener(this);
		add_btn.setOnClickListener(this);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserEntity userEntity = list.get(position);
				Intent intent = new Intent(MailListActivity.this, MailListInfoActivity.class);
				Bundle b = new Bundle();
				b.putSerializable(USERINFO_KEY, userEntity);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		myListView.setOnScrollListener(this);
	}

	@Override
	public void setViews() {
		myAdapter = new MailListItemAdapter(this, R.layout.mail_list_item, list);
		myListView.setAdapter(myAdapter);
		// keyWord is static on the adapter, so it is reset here to clear any highlight left by an
		// earlier instance of this screen.
		MailListItemAdapter.keyWord = "";
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
		// Pick mode hides the sync controls and shows the confirm bar, with checkboxes on from the
		// start.
		if (IS_SELECT) {
			tongbu_btn.setVisibility(View.GONE);
			bottom_layout.setVisibility(View.GONE);
			add_layout.setVisibility(View.GONE);
			sure_layout.setVisibility(View.VISIBLE);
			myAdapter.isCheck = true;
		}
	}

	/** 点击事件的监听 */
	@Override
	public void onClick(View v) {
		// Views are told apart by comparison against the stored buttons, so every button handled
		// here must also be registered in setListeners.
		if (v.equals(back_btn)) {
			// 返回
			finish();
		}
		else if (v.equals(search_btn)) {
			// 搜索联系人
			if (StringTools.IsNullorEmpty(search_edt.getText().toString().trim())) {
				MailListItemAdapter.keyWord = "";
				pageNum=1;
				getMailList();
			}
			else {
				search_pageNum = 1;
				MailListItemAdapter.keyWord = search_edt.getText().toString();
				searchMails();
			}
		}
		else if (v.equals(tongbu_btn)) {
			bottom_layout.setVisibility(View.GONE);
			tongbu_btn.setVisibility(View.GONE);
			cancle_btn.setVisibility(View.VISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			myAdapter.isCheck = true;
			myAdapter.notifyDataSetChanged();
		}
		else if (v.equals(add_btn)) {
			tongBuContact();
		}
		else if (v.equals(sure_btn)) {
			selectContact();
		}
		else if (v.equals(cancle_btn)) {
			bottom_layout.setVisibility(View.VISIBLE);
			add_layout.setVisibility(View.GONE);
			cancle_btn.setVisibility(View.GONE);
			tongbu_btn.setVisibility(View.VISIBLE);
			myAdapter.isCheck = false;
			myAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 同步联系人
	 */
	private void tongBuContact() {
		// All three lists are rebuilt on each press, so nothing from an earlier dialog carries
		// over.
		choosedUsersList.clear();
		phoneSavedUsersList.clear();
		sameNameUsersList.clear();
		if (null != list && list.size()>0) {
			for (UserEntity user : list) {
				if (user.isIsckeck()) {
					choosedUsersList.add(user);
					// A null flag puts a user in neither group here, and the background task also
					// skips that user because it only adds users whose flag is 1.
					if(user.getShowmobilephone() != null && user.getShowmobilephone().longValue() != 1L) {  //ShowMobilePhone=1 表示允许添加到手机通讯录，其他值表示手机号码受保护
						phoneSavedUsersList.add(user);
					}
				}
			}
		}
		// Names are matched by exact string equality with the local contact names; the break
		// counts each chosen user at most once.
		List<String> names = Tools.getLocalContactsNames(MailListActivity.this);
		if (null != choosedUsersList && choosedUsersList.size() > 0) {
			for (int i = 0; i < choosedUsersList.size(); i++) {
				UserEntity entity = choosedUsersList.get(i);
				for (int j = 0; j < names.size(); j++) {
					if (entity.getName().equals(names.get(j))) {
						sameNameUsersList.add(entity);
						break;
					}
				}
			}
			// The message joins both parts; for example, 2 protected users and 1 duplicate give
			// the protected-count sentence followed by the duplicate-count question.
			String message = "";
			if (phoneSavedUsersList != null && phoneSavedUsersList.size() > 0) {
				message = phoneSavedUsersList.size() + "个联系人的手机号码受保护，无法添加到手机通讯录中。";
			}
			if (null != sameNameUsersList && sameNameUsersList.size() > 0) {
				message = message + "有" + sameNameUsersList.size() + "个联系人已经存在，是否继续？";
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.prompt_alert_title).setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 取消
					dialog.cancel();
				}
			});
			// Duplicates take priority: when there are both duplicates and protected users, only
			// this dialog with partial and full sync is shown, and the task then skips the
			// protected users.
			if (null != sameNameUsersList && sameNameUsersList.size() > 0) {
				// 有重名的用户
				builder.setNeutralButton("部分同步", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 部分同步
						for (UserEntity entity : sameNameUsersList) {
							choosedUsersList.remove(entity);
						}
						synchronization();
					}
				});
				builder.setPositiveButton("全部同步", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 全部同步
						synchronization();
					}
				});
				builder.show();
			}
			else if(null != phoneSavedUsersList && phoneSavedUsersList.size() > 0) {
				//有保护手机号码的用户
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 部分添加: 添加对方允许存储到本地的用户
						if(phoneSavedUsersList.size() == choosedUsersList.size()) {
							// 如果所有联系人都不允许
							dialog.dismiss();
						} else {
							synchronization();
						}
					}
				});
				builder.show();
			}
			else {
				synchronization();
			}
		}
		else {
			Tools.showToast(MailListActivity.this, "请至少选择一个联系人");
		}
	}

	/**
	 * Starts the background add with a progress dialog; completion reaches updateViews as
	 * ADD_USER_TO_CONTACT_TASK.
	 */
	private void synchronization() {
		// 同步
		tongbuContactTask toTask = new tongbuContactTask(this, MailListActivity.this, AsyncUpdateType.ADD_USER_TO_CONTACT_TASK);
		toTask.setShowProgressDialog(true);
		toTask.setProgressMessage(R.string.mail_list_load);
		toTask.execute();
	}

	private void selectContact() {
		// 选中联系人
		String[] selects = null;
		String show_str = "";
		List<String> sleList = new ArrayList<String>();
		if (null != list && list.size() > 0) {
			// If rows exist but none are checked, selects stays an array of list.size() null
			// entries; if list is empty, it stays null.
			selects = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				UserEntity userEntity = list.get(i);
				if (userEntity.isIsckeck()) {
					sleList.add(userEntity.getId().toString());
					// Names are joined with a trailing comma; for example, checking A and B gives
					// "A,B,".
					show_str = show_str + userEntity.getName() + ",";
				}
			}
		}
		if (null != sleList && sleList.size() > 0) {
			selects = new String[sleList.size()];
			for (int i = 0; i < sleList.size(); i++) {
				selects[i] = sleList.get(i);
			}
		}
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putStringArray(SELECT_ARRAYLIST_KEY, selects);
		b.putString(SELECT_STRING_KEY, show_str);
		intent.putExtras(b);
		// The caller receives result code 660 with both extras, and the screen finishes right
		// after.
		setResult(660, intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, ALL_SELECTED_ITEM, 0, "全选");
		myMenu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case ALL_SELECTED_ITEM:
				if (is_all) {
					// 全选
					item.setTitle("取消选择");
					allCB(true);
				}
				else {
					// 取消选择
					item.setTitle("全选");
					allCB(false);
				}
				// The flag flips after every press, so the title and the next action alternate
				// between checking all and unchecking all.
				is_all = !is_all;
				break;
			default:
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the checked state on every loaded row; pages not yet loaded are not affected.
	 */
	private void allCB(boolean b) {
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setIsckeck(b);
			}
		}
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取联系人列表
	 */
	public void getMailList() {
		getMailListTask = new MailUsersPageTask(this, this, AsyncUpdateType.GET_MAIL_LIST_TASK);
		getMailListTask.setShowProgressDialog(true);
		// Each request passes the conference id stored under CONFERENCE_ID_KEY, a page size of 10
		// and a page number starting at 1.
		getMailListTask.execute(getLongConfig("CONFERENCE_ID_KEY"), Integer.valueOf(10), Integer.valueOf(pageNum));
	}

	/**
	 * 获取更多会议成员列表
	 */
	public void loadMoreData() {
		getMailListTask = new MailUsersPageTask(this, this, AsyncUpdateType.GET_MORE_MAIL_LIST_TASK);
		getMailListTask.setShowProgressDialog(true);
		// Asks for the page after pageNum without changing it; for example, with pageNum 2 this
		// fetches page 3, and pageNum becomes 3 only when updateViews sees the success.
		getMailListTask.execute(getLongConfig("CONFERENCE_ID_KEY"), Integer.valueOf(10), Integer.valueOf(pageNum + 1));
	}

	public void searchMails() {
		searchMailUsersTask = new SearchMailUsersPageTask(this, this, AsyncUpdateType.SEARCH_MAIL_LIST_TASK);
		searchMailUsersTask.setShowProgressDialog(true);
		// Search sends the raw text of the search box, without trimming.
		searchMailUsersTask.execute(getLongConfig("CONFERENCE_ID_KEY"), Integer.valueOf(10), Integer.valueOf(search_pageNum), search_edt
				.getText().toString());
	}

	public void searchMoreMails() {
		searchMailUsersTask = new SearchMailUsersPageTask(this, this, AsyncUpdateType.SEARCH_MORE_MAIL_LIST_TASK);
		searchMailUsersTask.setShowProgressDialog(true);
		searchMailUsersTask.execute(getLongConfig("CONFERENCE_ID_KEY"), Integer.valueOf(10), Integer.valueOf(search_pageNum + 1), search_edt
				.getText().toString());
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Each branch reads the task field of the matching kind, so it relies on that field still
		// holding the task that just finished.
		if (asyncUpdateType == AsyncUpdateType.GET_MAIL_LIST_TASK) {
			if (result == AsyncUpdate.SUCCESS) {
				// The first page replaces the list even when the task returns a null list, which
				// leaves it empty; a missing page object means there is no next page.
				list.clear();
				if (getMailListTask.getList() != null) {
					this.isNextPage = this.getMailListTask.getBbs_page() == null ? false : getMailListTask.getBbs_page().isHasNextPage();
					list.addAll(getMailListTask.getList());
					System.out.println("isNextPage = " + isNextPage);
				}
				myAdapter.notifyDataSetChanged();
				myListView.setSelection(0);
			}
		}
		else if (asyncUpdateType == AsyncUpdateType.ADD_USER_TO_CONTACT_TASK) {
			Toast.makeText(this, "添加完成!", Toast.LENGTH_LONG).show();
		}
		else if (result == AsyncUpdate.SUCCESS && asyncUpdateType == AsyncUpdateType.GET_MORE_MAIL_LIST_TASK) {
			more_curlist.clear();

			if (getMailListTask.getList() != null) {
				
				pageNum++;
				this.isNextPage = this.getMailListTask.getBbs_page() == null ? false : getMailListTask.getBbs_page().isHasNextPage();
				more_curlist.addAll(getMailListTask.getList());
				
				// Extra browse pages go through the adapter's addViewItem, while extra search
				// pages below are appended to list directly.
				this.myAdapter.addViewItem(more_curlist);
				
			}
			
			myAdapter.notifyDataSetChanged();
		}
		else if (result == AsyncUpdate.SUCCESS && asyncUpdateType == AsyncUpdateType.SEARCH_MAIL_LIST_TASK) {
			if (searchMailUsersTask.getList() != null) {
				this.search_isNextPage = this.searchMailUsersTask.getBbs_page() == null ? false : searchMailUsersTask.getBbs_page()
						.isHasNextPage();

				// Unlike the browse reload, a null search result leaves the previous rows on
				// screen.
				list.clear();
				list.addAll(searchMailUsersTask.getList());
			}
			
			myAdapter.notifyDataSetChanged();
			myListView.setSelection(0);
		}
		else if (result == AsyncUpdate.SUCCESS && asyncUpdateType == AsyncUpdateType.SEARCH_MORE_MAIL_LIST_TASK) {
			if (searchMailUsersTask.getList() != null) {
				search_pageNum++;
				this.search_isNextPage = this.searchMailUsersTask.getBbs_page() == null ? false : searchMailUsersTask.getBbs_page()
						.isHasNextPage();
				list.addAll(searchMailUsersTask.getList());
				
			}
			
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 记录最后可见条目的位置
		if (StringTools.IsNullorEmpty(search_edt.getText().toString().trim())) {
			visibleLastIndex = firstVisibleItem + visibleItemCount;
		}
		else {
			this.search_visibleLastIndex = firstVisibleItem + visibleItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 计算最后可见条目是否是Adapter的最后一条，如果是就开始load more.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == this.myAdapter.getCount()
				&& isNextPage && StringTools.IsNullorEmpty(search_edt.getText().toString().trim())) {
			loadMoreData();
		}
		else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && search_visibleLastIndex == this.myAdapter.getCount()
				&& search_isNextPage) {
			searchMoreMails();
		}
	}

	/**
	 * Writes the contacts off the main thread from the activity's choosedUsersList, which must not
	 * change while the task runs.
	 */
	class tongbuContactTask extends AbsCommonTask {

		public tongbuContactTask(AsyncUpdate asyncUpdate, Context mContext, int asyncUpdateType) {
			super(asyncUpdate, mContext, asyncUpdateType);
		}

		protected Integer doInBackground(Object... params) {
			if (null != choosedUsersList && choosedUsersList.size() > 0) {
				for (UserEntity user : choosedUsersList) {
					// Only users whose flag equals 1 are written; the rest were either counted as
					// protected or have no flag.
					if(user.getShowmobilephone() != null && user.getShowmobilephone().longValue() == 1L) {  //只添加允许存储手机号码的联系人
						try {
							Tools.addPerson(MailListActivity.this, user);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			return AsyncUpdate.SUCCESS;
		}
	}

}
