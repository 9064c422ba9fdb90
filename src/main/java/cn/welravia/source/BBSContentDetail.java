/*
 * Shows one discussion post with its optional image and a paged list of replies, and lets the user
 * reply, refresh, edit, delete or open the image full size. onCreate reads the post from the
 * launching intent and starts two background requests: the first page of replies and a fresh copy
 * of the post. It then binds the views. Each task reports back through updateViews, which switches
 * on the task type to refill the reply list, redraw the post, or close the screen. Scrolling to
 * the end of the list fetches the next page of five replies while the last response says more
 * remain.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.adapter.BBSReplyAdapter;
import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.entity.CommentsEntity;
import cn.welravia.entity.RequestCommentsEntity;
import cn.welravia.hyy.net.AsyncImageLoader;
import cn.welravia.hyy.task.AddCommentsTask;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetOneBbsMsgTask;
import cn.welravia.hyy.task.RemoveTalkMessageTask;
import cn.welravia.hyy.task.TalkcommentPageGetTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 你云我云详细资料界面
 */
public class BBSContentDetail extends AbsCommonActivity implements View.OnClickListener,
		AsyncUpdate, AbsListView.OnScrollListener
{

	/** 数据存储标识 */
	public final static String BBSCONTENT_KEY = "BBSCONTENT_KEY";

	private Button back_btn; // 返回
	private Button icon_btn; // 弹出表情框
	private ImageView bbs_pic_head_iv;// 图片加载标志
	private EditText send_content_edt; // 发送回复内容
	private Button send_btn; // 发送回复
	private TextView name_tv, position_tv, content_tv, date_tv, read_count_tv, reply_count_tv; // 显示文本等内容控件
	private TextView title_tv;
	private LinearLayout write_bar_layout; // 回复框根节点

	private Button edt_btn; // 编辑按钮
	private Button del_btn; // 删除按钮
	private Button comments_btn; // 评论按钮
	private Button refresh_btn; // 刷新按钮
	/**
	 * Holds the reply-page task started most recently; updateViews reads its list and page info,
	 * so each refresh or load-more replaces the task whose results are read.
	 */
	private TalkcommentPageGetTask getCommentsTask;

	private AsyncImageLoader asyncImageLoader;
	private LinearLayout lvLayout;
	/**
	 * The post on display; stays null when the intent had no contentInfo_key, in which case no
	 * requests start and setViews skips the detail text.
	 */
	private BbsContentEntiy myEntiy = null;
	private BBSReplyAdapter myAdapter; // ListView对应的adapter
	private ListView bbs_detail_reply_lv; // listview
	private List<CommentsEntity> list = new ArrayList<CommentsEntity>(); // 数据列表
	FaceDialog faceDialog;
	/**
	 * Tracks whether the reply bar is open; only the comment button flips it.
	 */
	private boolean isShow = false;
	private ImageView talkpic; // 内容中的图片

	/**
	 * One past the index of the last visible row, set by onScroll and compared with the adapter
	 * count to detect that the list end is on screen.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Last reply page merged into the list; getReplyBBS resets it to 1 and each successful
	 * load-more raises it by one.
	 */
	public int pageNum = 1;
	/**
	 * Whether the server reported another page; load-more runs only while this is true.
	 */
	private boolean isNextPage = false;
	private HorizontalScrollView photo_lay;
	/**
	 * Scratch list for one load-more page, cleared before each use and passed to the adapter.
	 */
	private List<CommentsEntity> more_curlist = new ArrayList<CommentsEntity>(); // 加载更多的数据列表

	/**
	 * Bundle key under which the post's image URL is handed to ImageViewZoomDialog.
	 */
	private static String IMAGE_URL_KEY = "IMAGE_URL_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.bbs_msg_detail);
		// Empties the shared comment cache in Constant before this post's data is requested.
		Constant.commentsList.clear();
		// 接收上一个Act传来的值
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle b = intent.getExtras();
			if (b != null)
			{
				if (b.containsKey("contentInfo_key"))// 接收传值
				{
					myEntiy = (BbsContentEntiy) b
							.getSerializable("contentInfo_key");
							// Both results come back through updateViews: GETCOMMENTSTASK fills
							// the reply list and GET_ONEMSG_TASK replaces myEntiy.
							getReplyBBS();
							getTalkMessage();
				}

				// The numbers extra marks an entry from an unread notice, so the shared unread
				// counter is zeroed.
				if (b.containsKey("numbers"))
				{
					// 清零未读数量
					Constant.talkNumber = 0;
				}
			}
		}
		asyncImageLoader = new AsyncImageLoader();
		// The order matters: setViews creates faceDialog and the adapter, which setListeners and
		// updateViews then rely on.
		findViews();
		setViews();
		setListeners();
	}

	public void findViews()
	{
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		icon_btn = (Button) findViewById(R.id.bbs_face_btn);
		send_content_edt = (EditText) findViewById(R.id.bbs_write_edt);
		send_btn = (Button) findViewById(R.id.bbs_submit_btn);
		edt_btn = (Button) findViewById(R.id.bbs_bottom_edt_btn); // 编辑按钮
		del_btn = (Button) findViewById(R.id.bbs_bottom_del_btn); // 删除
		comments_btn = (Button) findViewById(R.id.bbs_bottom_com_btn); // 评论按钮
		refresh_btn = (Button) findViewById(R.id.bbs_bottom_refresh_btn); // 刷新按钮
		name_tv = (TextView) findViewById(R.id.bbs_detail_title_tv); // 名字
		position_tv = (TextView) findViewById(R.id.bbs_detail_position_tv); // 职位
		content_tv = (TextView) findViewById(R.id.bbs_detail_content_tv); // 内容
		date_tv = (TextView) findViewById(R.id.bbs_date_tv); // 日期
		read_count_tv = (TextView) findViewById(R.id.bbs_read_count_tv); // 阅读数量
		reply_count_tv = (TextView) findViewById(R.id.bbs_reply_count_tv); // 回复数量
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		write_bar_layout = (LinearLayout) findViewById(R.id.write_bar_layout);
		bbs_detail_reply_lv = (ListView) findViewById(R.id.bbs_detail_reply_lv);
		bbs_pic_head_iv = (ImageView) findViewById(R.id.bbs_pic_head_iv);
		
		talkpic = (ImageView) findViewById(R.id.talkpic);
		photo_lay = (HorizontalScrollView) findViewById(R.id.detail_photo_lay);
		lvLayout = (LinearLayout) findViewById(R.id.bbs_detail_reply_layout);
	}

	public void setListeners()
	{
		//保存图片的url
		final String imageurl = myEntiy == null ? null : myEntiy.getImgUrls();
		comments_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		del_btn.setOnClickListener(this);
		refresh_btn.setOnClickListener(this);
		edt_btn.setOnClickListener(this);
		icon_btn.setOnClickListener(this);
		// A tap on the post image opens ImageViewZoomDialog with the URL in its extras.
		talkpic.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BBSContentDetail.this,ImageViewZoomDialog.class);
				Bundle b = new Bundle();
				b.putString(IMAGE_URL_KEY, imageurl);
				intent.putExtras(b);
				startActivity(intent);
			}
			
		});

		// 设置表情监听
		faceDialog.setOnItemClick(new FaceDialog.OnItemClick()
		{
			@Override
			public void click(String iconame, int iconId)
			{
				// Inserts the chosen face into the reply text, then closes the dialog so each
				// opening yields one pick.
				FaceDialog.addOrInsertFace(BBSContentDetail.this, iconame, iconId, send_content_edt);
				if (faceDialog != null && faceDialog.isShowing())
				{
					faceDialog.dismiss();
				}
			}
		});
		// This activity's onScroll and onScrollStateChanged drive paging of the reply list.
		bbs_detail_reply_lv.setOnScrollListener(this);
	}
	

	public void setViews()
	{
		// Created here, before setListeners registers its item listener on it.
		faceDialog = new FaceDialog(BBSContentDetail.this, 6);
		if (myEntiy != null)
		{

			// Edit and delete are enabled only when the post's user id equals the saved
			// USERID_KEY; a missing id on either side disables both.
			if (myEntiy.getUserid() == null || getLongConfig("USERID_KEY") == null)
			{
				edt_btn.setEnabled(false);
				del_btn.setEnabled(false);
			} else
			{
				if (myEntiy.getUserid().equals(getLongConfig("USERID_KEY")))
				{
					// 如果信息中的uid等于 本地的uid则可以show编辑按钮.否则为false
					edt_btn.setEnabled(true);
					del_btn.setEnabled(true);
				} else
				{
					edt_btn.setEnabled(false);
					del_btn.setEnabled(false);
				}
			}
			setDetailText();

		}
		// The adapter wraps the same list field that updateViews clears and refills before calling
		// notifyDataSetChanged.
		myAdapter = new BBSReplyAdapter(this, R.layout.bbs_detail_reply_item, list);
		bbs_detail_reply_lv.setAdapter(myAdapter);
		title_tv.setText("你云我云详细");
		title_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置详情面显示参数
	 */
	private void setDetailText()
	{
		// Called at setup, after an edit returns, and after a fresh copy of the post arrives; each
		// call redraws every field from myEntiy.
		name_tv.setText(myEntiy.getName()); // 名称
		if (!StringTools.IsNullorEmpty(myEntiy.getPosition())) // 不为空则设置.否则隐藏
		{
			// A position such as Manager is shown as (Manager); INVISIBLE keeps its space in the
			// layout when empty.
			position_tv.setText("(" + myEntiy.getPosition() + ")");
			position_tv.setVisibility(View.VISIBLE);
		}else{
			position_tv.setVisibility(View.INVISIBLE);
		}
		if (!StringTools.IsNullorEmpty(myEntiy.getContent()))
		{
			content_tv.setText(myEntiy.getContent());
			content_tv.setVisibility(View.VISIBLE);
			// After the plain text is set, face codes in the content are drawn as image spans.
			FaceDialog.addImageSpan(this, myEntiy.getContent(), content_tv);
		}
		else
		{
			content_tv.setVisibility(View.GONE);
		}
		date_tv.setText(myEntiy.getSendDate()); // 日期
		// Counts are wrapped in parentheses, so a read count of 12 shows as (12).
		read_count_tv.setText("(" + myEntiy.getReadCount() + ")"); // 阅读数
		reply_count_tv.setText("(" + myEntiy.getReplyCount() + ")"); // 回复数
		// The image area is shown only when the URL is non-null and not blank after trimming.
		if (myEntiy.getImgUrls()!=null && !myEntiy.getImgUrls().trim().equals(""))
		{
			System.out.println("大图:"+myEntiy.getImgUrls());
			photo_lay.setVisibility(View.VISIBLE);
			talkpic.setVisibility(View.VISIBLE);
			talkpic.setTag(myEntiy.getImgUrls());
			// loadDrawable returns a cached drawable at once or null; the callback sets the
			// downloaded drawable on talkpic later.
			Drawable cache = asyncImageLoader.loadDrawable(myEntiy.getImgUrls(), new AsyncImageLoader.ImageCallback()
			{
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl)
				{
					ImageView imageViewByTag = talkpic;
					if (imageViewByTag != null)
					{
						imageViewByTag.setBackgroundDrawable(imageDrawable);
					}

				}

			});

			// With no cached copy, a placeholder shows until the callback supplies the image.
			if (cache == null) {
				// 没有缓存，则显示缺省图片
				talkpic.setBackgroundResource(R.drawable.photo_loading);
			} else {
				talkpic.setBackgroundDrawable(cache);
			}
			
		}
		else{
			// With no image, the header marker and the whole photo strip are hidden.
			bbs_pic_head_iv.setVisibility(View.INVISIBLE);
			photo_lay.setVisibility(View.GONE);
			talkpic.setVisibility(View.GONE);
		}
	}

	/**
	 * 获得回复列表
	 */
	private void getReplyBBS()
	{
		// A refresh always restarts at page 1 so the list is rebuilt from the start.
		pageNum = 1;
		if (myEntiy != null)
		{
			getCommentsTask = new TalkcommentPageGetTask(this, this, AsyncUpdateType.GETCOMMENTSTASK);
			getCommentsTask.setShowProgressDialog(true);
			// Arguments are post id, page size 5 and page number; loadMoreData uses the same page
			// size.
			getCommentsTask.execute(myEntiy.getId(), Integer.valueOf(5), Integer.valueOf(pageNum));
		}
	}

	/**
	 * 获得该条信息的最新内容
	 */
	private void getTalkMessage()
	{
		if (myEntiy != null)
		{
			GetOneBbsMsgTask getOneBbsMsgTask = new GetOneBbsMsgTask(this, this, AsyncUpdateType.GET_ONEMSG_TASK);
			// The task's result is read from Constant.oneBBSMsg in updateViews.
			getOneBbsMsgTask.execute(myEntiy.getId(),myEntiy.getConferenceId());
		}
	}

	/**
	 * 按钮点击监听事件
	 */
	public void onClick(View v)
	{
		// Each button is matched by identity against the stored views to pick its action.
		if (v.equals(comments_btn)) // 评论按钮
		{
			isShow = !isShow;
			if (isShow)
			{
				write_bar_layout.setVisibility(View.VISIBLE);
			} else
			{
				write_bar_layout.setVisibility(View.GONE);
			}
		} else if (v.equals(refresh_btn)) // 刷新按钮
		{
			getReplyBBS();
		} else if (v.equals(send_btn)) // 发送按钮
		{
			// Whitespace-only text shows an alert instead; otherwise the text is sent untrimmed,
			// exactly as typed.
			if (!send_content_edt.getText().toString().trim().equals(""))
			{
				RequestCommentsEntity requestEntity = new RequestCommentsEntity();
				// The saved USERID_KEY fills both the login user id and the user id of the
				// request.
				requestEntity.setLoginUserId(getLongConfig("USERID_KEY"));
				requestEntity.setConferenceId(getLongConfig("CONFERENCE_ID_KEY"));
				requestEntity.setTalkmessageId(myEntiy.getId());
				requestEntity.setImsi(getConfigValue("cn.welravia.hyy.imsi"));
				requestEntity.setContent(send_content_edt.getText().toString());
				requestEntity.setUserId(getLongConfig("USERID_KEY"));
				AddCommentsTask addCommentsTask = new AddCommentsTask(this, this, AsyncUpdateType.ADDCOMMENTSTASK);
				addCommentsTask.setShowProgressDialog(true); // 是否允许进度条显示
				addCommentsTask.setProgressMessage(R.string.commonwebview_loading);
				addCommentsTask.execute(requestEntity);
			} else
			{
				Tools.showAlertDialog(this, R.string.prompt_alert_title, R.string.private_sms_content_empty);
			}
		} else if (v.equals(back_btn)) // 返回
		{
			// 回调BBSList
			setResult(110);
			// Result 110 is the same code set after a successful delete.
			MyApplication.getInstance().finishActivity(this);
		} else if (v.equals(edt_btn)) // 编辑按钮
		{
			Intent intent = new Intent(this, SendBBsMsg.class);
			Bundle b = new Bundle();
			b.putSerializable(BBSCONTENT_KEY, myEntiy);
			intent.putExtras(b);
			// Request code 5. On result 550, onActivityResult shows the returned text as the
			// post text.
			startActivityForResult(intent, 5);
		} else if (v.equals(del_btn)) // 弹出确认框后删除该信息
		{
			// Deletion runs only after the user confirms; the task receives the whole post object.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除该条信息?").setPositiveButton("确定",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							RemoveTalkMessageTask removeTask = new RemoveTalkMessageTask(
									BBSContentDetail.this, BBSContentDetail.this, AsyncUpdateType.REMOVE_TALK_MESSAGE_TASK);
							removeTask.setShowProgressDialog(true);
							removeTask.execute(myEntiy);

						}
					}).setNegativeButton("取消", null).show();
		} else if (v.equals(icon_btn))// 弹出表情框
		{
			// Opens the face picker only when it is not already showing.
			if (faceDialog != null && !faceDialog.isShowing())
			{
				faceDialog.show();
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any result 550 with extras replaces the post text.
		if (resultCode == 550)
		{
			if (data != null)
			{
				Bundle b = data.getExtras();
				if (b != null)
				{
					// Only the content is replaced from the returned text; other fields keep their
					// values before the redraw.
					myEntiy.setContent(b.getString(SendBBsMsg.EDIT_CONTENT_KEY));
					setDetailText();
				}
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware back key finishes through MyApplication like the back button, but sets no
		// result code.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			MyApplication.getInstance().finishActivity(this);
			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	public void updateViews(int asyncUpdateType, int result)
	{
		// Single callback for every task started here; asyncUpdateType says which one finished.
		if (asyncUpdateType == AsyncUpdateType.ADDCOMMENTSTASK)
		{
			if (result == AsyncUpdate.SUCCESS)
			{
				Toast.makeText(this, getString(R.string.private_sms_send_success), Toast.LENGTH_LONG).show();
				// After a successful send, the replies reload from page 1 so the new reply shows,
				// then the bar is hidden and the text cleared.
				getReplyBBS();
				write_bar_layout.setVisibility(View.GONE);
				send_content_edt.setText("");
			} else
			{
				Tools.showAlertDialog(this, R.string.prompt_alert_title, R.string.private_sms_send_fail);
			}
		} else if (asyncUpdateType == AsyncUpdateType.GETCOMMENTSTASK)
		{
			if (result == AsyncUpdate.SUCCESS)
			{
				//清空列表填入新数据
				list.clear();
				if (getCommentsTask.getList() != null && getCommentsTask.getList().size() > 0)
				{
					bbs_detail_reply_lv.setVisibility(View.VISIBLE);
					lvLayout.setVisibility(View.VISIBLE);
					// Missing page info counts as no further page.
					isNextPage = (getCommentsTask.getBbs_page() == null ? false : getCommentsTask
							.getBbs_page().isHasNextPage());
					list.addAll(getCommentsTask.getList());// 添加数据
				} else
				{
					bbs_detail_reply_lv.setVisibility(View.GONE);
					lvLayout.setVisibility(View.GONE);
				}
				myAdapter.notifyDataSetChanged();
				// Jumps back to the top because the list was just rebuilt.
				bbs_detail_reply_lv.setSelection(0);
			}
		} else if (asyncUpdateType == AsyncUpdateType.REMOVE_REPLY_TASK)
		{
			if (result == AsyncUpdate.SUCCESS)
			{
				// Only redraws the adapter; the list field is not changed here.
				myAdapter.notifyDataSetChanged();
			}
		} else if (asyncUpdateType == AsyncUpdateType.REMOVE_TALK_MESSAGE_TASK)
		{
			if (result == AsyncUpdate.SUCCESS) // 返回删除成功
			{

				// After a successful delete, returns code 110 and closes the screen.
				setResult(110);
				finish();
			} else
			{
				Tools.showToast(this, "删除消息失败,确保网络连接正常!");
			}
		} else if (asyncUpdateType == AsyncUpdateType.GET_ONEMSG_TASK)
		{
			if (result == AsyncUpdate.SUCCESS)
			{
				if (Constant.oneBBSMsg != null)
				{
					// The fresh copy becomes the post used by later edit, delete and reply
					// actions.
					myEntiy = Constant.oneBBSMsg;
					setDetailText();
				}
			}
		}else if (asyncUpdateType == AsyncUpdateType.GET_MORE_COMMENTSTASK){
			if (result == AsyncUpdate.SUCCESS) {
				more_curlist.clear();
				// pageNum advances only when a list arrived: after page 1, loadMoreData asks for
				// 2, and success sets pageNum to 2.
				if(getCommentsTask.getList()!=null){	
					pageNum = pageNum+1;
					isNextPage = (getCommentsTask.getBbs_page() == null ? false : getCommentsTask.getBbs_page().isHasNextPage());
					more_curlist.addAll(getCommentsTask.getList());
					myAdapter.addViewItem(more_curlist);
				}
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		// With rows 3 to 6 visible, firstVisibleItem 3 plus visibleItemCount 4 gives 7.
		visibleLastIndex = firstVisibleItem + visibleItemCount; // 可见的最后一个Item的序号index
	}

	/**
	 * 滚动状态发生变化时的回调函数
	 * 
	 * 如果滚动状态为idle,最后一个可见的序号为最后一个数据,并且还有下一页,则加载更多数据
	 */

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// With 10 items in the adapter, load-more starts when scrolling stops with
		// visibleLastIndex at 10 and another page reported.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == myAdapter.getCount() && isNextPage)
		{
			loadMoreData();
		}
	}
	/**
	 * 请求下一页回复数据
	 */
	private void loadMoreData() {
		// Replaces getCommentsTask so updateViews reads this page; pageNum is left unchanged until
		// the response succeeds.
		getCommentsTask = new TalkcommentPageGetTask(this, this, AsyncUpdateType.GET_MORE_COMMENTSTASK);
		getCommentsTask.setShowProgressDialog(true);
		getCommentsTask.execute(myEntiy.getId(), Integer.valueOf(5), Integer.valueOf(pageNum+1));
	}

}
