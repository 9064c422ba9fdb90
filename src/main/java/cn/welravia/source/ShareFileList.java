/*
 * Shows a paged list of shared files for the current conference and user, 20 per request. initData
 * fetches page 1; when scrolling stops on the last row and the server reported another page,
 * loadMoreData fetches page pageNum+1, and updateViews appends it and advances pageNum. Each fetch
 * replaces the shareTask field, and updateViews reads its results from that field. A result
 * carrying a DownLoadRespone leads to a confirmation dialog, and confirming starts
 * DownLoadShareFileTask.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.adapter.ShareFileListItemAdapter;
import cn.welravia.entity.DownLoadRespone;
import cn.welravia.entity.ShareFileEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.DownLoadShareFileTask;
import cn.welravia.hyy.task.GetShareFilePageTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ShareFileList extends AbsCommonActivity implements AbsListView.OnScrollListener{
	/**
	 * Extras key for the serializable DownLoadRespone read in onActivityResult.
	 */
	public static String SHAREFILE_INFO_KEY = "SHAREFILE_INFO_KEY";
	private Button back_btn;
	private TextView title_tv;
	private ListView sharefile_lv;
	private GetShareFilePageTask shareTask;
	private ShareFileListItemAdapter myAdapter;
	private String title_name = "共享资料";
	private List<ShareFileEntity> list = new ArrayList<ShareFileEntity>();
	/**
	 * One past the index of the last visible row, compared with the adapter count to detect the
	 * end of the list.
	 */
	private int visibleLastIndex = 0; 
	/**
	 * Last page loaded; it advances only after a more-page request succeeds with a non-null list.
	 */
	public int pageNum = 1;
	private boolean isNextPage = false;
	/**
	 * Reused buffer that holds one extra page before it is handed to the adapter.
	 */
	private List<ShareFileEntity> more_curlist = new ArrayList<ShareFileEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharefilelist);
		MyApplication.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = b.getString(MainActivity.MODULE_NAME_KEY);
				}
				// Only the key's presence matters: it resets Constant.noteNumber to 0 and its
				// value is ignored.
				if (b.containsKey("numbers")) {
					Constant.noteNumber = 0;
				}
			}
		} 
		initData();
		findViews();
		setViews();
		setListeners();
	}
	
	private void initData() {
		shareTask = new GetShareFilePageTask(this, this,
				AsyncUpdateType.GET_SHAREFILE_LIST_TASK);//共享资料
		shareTask.setShowProgressDialog(true);
		// Arguments: conference id, user id, page size 20, page number.
		shareTask.execute(getLongConfig("CONFERENCE_ID_KEY"),
				getLongConfig("USERID_KEY"), 20, pageNum);
	}
	
	@Override
	public void findViews() {
		sharefile_lv  = (ListView) findViewById(R.id.listview);
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
	}
	@Override
	public void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareFileList.this.finish();
			}
		});
		sharefile_lv.setOnScrollListener(this);
	}
	@Override
	public void setViews() {
		// The adapter is given the list object, so the later clear and addAll followed by
		// notifyDataSetChanged refresh it.
		myAdapter = new ShareFileListItemAdapter(this, R.layout.sharefilelist_item, list, this);
		sharefile_lv.setAdapter(myAdapter);
		title_tv.setText(title_name);
		title_tv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matched by resultCode 770 regardless of which request produced it.
		if (resultCode == 770) {//选择下载，点下载时做一个提示
			if (data != null) {
				Bundle b = data.getExtras();
				if (b != null) {
					if (b.containsKey(SHAREFILE_INFO_KEY)) {
						final DownLoadRespone respone = (DownLoadRespone) b.getSerializable(SHAREFILE_INFO_KEY);
						if(respone != null){
							new AlertDialog.Builder(this)
							.setTitle(R.string.prompt_alert_title)
							.setMessage("确定下载" + respone.getFilename() + "到目录\"" + respone.getFilepath() + "\"")
							.setPositiveButton(R.string.prompt_alert_ok,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											DownLoadShareFileTask loadTask = new DownLoadShareFileTask(ShareFileList.this, ShareFileList.this, AsyncUpdateType.DOWN_LOAD_FILE_TASK);
											loadTask.execute(respone);
										};

									})
							.setNegativeButton(
									R.string.prompt_alert_cancle, null)
							.show();
						}
					}
				}
			}
		}
	}
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		case AsyncUpdateType.DOWN_LOAD_FILE_TASK://下载
			if(result == AsyncUpdate.SUCCESS){//下载成功！
				Tools.showToast(this, "下载完成!");
			}else{
				Tools.showToast(this, "下载失败!");
			}
			break;
		case AsyncUpdateType.GET_SHAREFILE_LIST_TASK://获取共享资料
			if (result == AsyncUpdate.SUCCESS) {
				// The list is cleared even when the task returns no list, leaving it empty.
				list.clear();
				if(shareTask.getShare_list() != null){
					// Missing page info is treated as having no next page, which stops further
					// loading on scroll.
					isNextPage = shareTask.getBbs_page()==null ? false : shareTask.getBbs_page().isHasNextPage();
					list.addAll(shareTask.getShare_list());
				}
				myAdapter.notifyDataSetChanged();
				// Jumps back to the top after a full reload.
				sharefile_lv.setSelection(0); 
			}
			break; 
		// Reports the outcome of a mail send with a toast.
		case AsyncUpdateType.SEND_MAIL_TASK://发送邮件结果
			if (result == AsyncUpdate.SUCCESS) {
				Toast.makeText(this, "邮件发送成功！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "邮件发送失败,请重试！", Toast.LENGTH_SHORT).show();
			}
			break;
		case AsyncUpdateType.GET_MORE_SHAREFILE_LIST_TASK://下一页更多...
			if(result == AsyncUpdate.SUCCESS){
				more_curlist.clear();
				if(shareTask.getShare_list() != null){
					// For example, after page 1 the request asks for page 2 and pageNum becomes 2,
					// so the next request asks for page 3.
					pageNum++;
					isNextPage = shareTask.getBbs_page()==null ? false : shareTask.getBbs_page().isHasNextPage();
					more_curlist.addAll(shareTask.getShare_list());
					// The extra page goes in through the adapter's addViewItem rather than into
					// list.
					myAdapter.addViewItem(more_curlist);
				}				
				myAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 加载更多内容
	 */
	private void loadMoreData() {
		// Replacing shareTask makes updateViews read this request's results.
		shareTask = new GetShareFilePageTask(ShareFileList.this,this, AsyncUpdateType.GET_MORE_SHAREFILE_LIST_TASK);
		shareTask.setShowProgressDialog(true);
		shareTask.execute(getLongConfig("CONFERENCE_ID_KEY"), getLongConfig("USERID_KEY"),20, pageNum+1);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With firstVisibleItem 10 and 8 rows visible this gives 18, which equals an adapter count
		// of 18 when the last row is on screen.
		visibleLastIndex = firstVisibleItem + visibleItemCount ;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
        		&& visibleLastIndex == myAdapter.getCount() && isNextPage){
			loadMoreData();
		}
	}
	
}
