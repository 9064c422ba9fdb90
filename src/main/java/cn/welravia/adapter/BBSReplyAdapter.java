/*
 * Binds forum replies to list rows and lets the signed-in user delete their own replies. getView
 * fills the name, a bracketed position, face-rendered content and the send date, and shows the
 * delete button only on replies by the stored user. Confirming a delete starts
 * RemoveMessageReplyTask with the entry, removes the row from myList and refreshes. myList is the
 * same list handed to ArrayAdapter, so edits to it are what the adapter displays.
 */
package cn.welravia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.entity.CommentsEntity;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.RemoveMessageReplyTask;
import cn.welravia.source.BBSContentDetail;
import cn.welravia.source.FaceDialog;
import cn.welravia.source.R;
import cn.welravia.util.Tools;

import java.util.List;

/**
 * 论坛回复适配器
 * @文件名  BBSReplyAdapter.java
 */
public class BBSReplyAdapter extends ArrayAdapter<CommentsEntity> {
	private Context mContext;
	private List<CommentsEntity> myList;
	private int mResource = -1;
	private LayoutInflater mInflater;
	
	/**
	 * Static, so all instances share it; each constructor call rereads it from config under
	 * "USERID_KEY", and the last adapter built decides whose replies get a delete button.
	 */
	private static Long userId = null;

	public BBSReplyAdapter(Context context, int textViewResourceId,
			List<CommentsEntity> objects) {
		super(context, textViewResourceId, objects);
		myList=objects;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		
		userId = Tools.getLongConfig(mContext, "USERID_KEY");
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int select_del_id =position;
		final CommentsEntity myEntity = this.getItem(position);
		
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}
		TextView reply_head_tv = (TextView) view.findViewById(R.id.reply_item_title_tv);
		TextView reply_position_tv = (TextView) view.findViewById(R.id.reply_item_position_tv);
		ImageView reply_pic_head_iv = (ImageView) view.findViewById(R.id.reply_pic_head_iv);
		TextView reply_content_tv = (TextView) view.findViewById(R.id.reply_content_tv);
		TextView reply_date_tv = (TextView) view.findViewById(R.id.reply_date_tv);
		
		ImageButton del_btn = (ImageButton) view.findViewById(R.id.reply_btn_del);
		
		reply_head_tv.setText(myEntity.getName());
		// An empty position gives blank text, otherwise "Editor" becomes "(Editor)"; both branches
		// set text because a recycled row still holds the previous reply's value.
		if(!myEntity.getPosition().equals("")){
			reply_position_tv.setText("(" + myEntity.getPosition() + ")");
		}else{
			reply_position_tv.setText("");
		}
		
		// A null id or a different user id hides the button; INVISIBLE keeps its space so the row
		// layout does not shift.
		if( userId != null && userId.equals(myEntity.getUserId())){
			del_btn.setVisibility(View.VISIBLE);
		}else{
			del_btn.setVisibility(View.INVISIBLE);
		}
		

		FaceDialog.addImageSpan(mContext, myEntity.getContent(), reply_content_tv);
		reply_date_tv.setText(myEntity.getSendDate());
		
		del_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除该条回复?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The cast needs the adapter to have been created with a BBSContentDetail
						// activity as context, or it throws ClassCastException.
						final RemoveMessageReplyTask apt = new RemoveMessageReplyTask((BBSContentDetail)mContext, mContext,
								AsyncUpdateType.REMOVE_REPLY_TASK);
						apt.setShowProgressDialog(true);
						apt.execute(myEntity);
						// The row is removed as soon as the task starts, without waiting for its
						// result; the size check skips removal on an empty list.
						if(myList!=null&&myList.size()>0){
							myList.remove(select_del_id);
						}
						BBSReplyAdapter.this.notifyDataSetChanged();
						
					}
				}).setNegativeButton("取消", null).show();
		}});
		
		
		return view;
	}
	

	
	/**
	 * Inserts at index getCount(), which is the end when the count equals the list size;
	 * notifyDataSetChanged has to follow for the new rows to show.
	 */
	public void addViewItem(List<CommentsEntity> addList) {
		myList.addAll(getCount(), addList);
	}

}
