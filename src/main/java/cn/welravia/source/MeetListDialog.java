/*
 * Shows a dialog listing meetings and reports the tapped meeting to a callback registered through
 * setOnItemClick. The constructor copies the given items into the dialog's own list, and the
 * adapter built in onCreate reads from that list. Pressing back closes the dialog, opens
 * LoginActivity and finishes the hosting activity.
 */
package cn.welravia.source;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welravia.adapter.ChangeItemAdapter;
import cn.welravia.entity.MeetListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议选择列表的对话框
 * 
 */ 
 public class MeetListDialog extends Dialog {

	private Context mContext;
	private ListView meetlv;
	private List<MeetListInfo>list=new ArrayList<MeetListInfo>();
	private  ChangeItemAdapter myAdapter;
	
	public interface OnItemClick{
		public void click(MeetListInfo mInfo);
	}
	OnItemClick  onItemClick;
	
	public  MeetListDialog(Context context,List<MeetListInfo>list) {
		super(context);
		this.mContext = context;
		this.list.addAll(list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meet_list_dialog);
		setTitle("选择会议");
		initView();
		setListeners();
	}

	private void initView() {
		meetlv=(ListView)findViewById(R.id.meet_list_dialog_lv);
		myAdapter=new ChangeItemAdapter(mContext, R.layout.change_meet_item, list);
		meetlv.setAdapter(myAdapter);
	}

	private void setListeners() {
		meetlv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				MeetListInfo mInfo=list.get(position);
				// setOnItemClick must have been called before any row is tapped, because the
				// callback is invoked without a null check.
				onItemClick.click(mInfo);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			// The context must be a CreateShortcut activity, since it is cast to that type and
			// finished right after LoginActivity is started.
			mContext.startActivity(new Intent(mContext,LoginActivity.class));
			((CreateShortcut)mContext).finish();
			handle =true;
		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	public List<MeetListInfo> getList() {
		return list;
	}

	public void setList(List<MeetListInfo> list) {
		// Appends to the current items instead of replacing them, and does not notify the adapter.
		this.list.addAll(list);
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}
	 
}
