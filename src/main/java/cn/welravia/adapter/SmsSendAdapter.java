/*
 * Shows sent private messages with recipient name, position, emoji-rendered content, send date and
 * an optional thumbnail loaded by AsyncImageLoader. Rows mirror the received-message adapter but
 * hide the reply button. Delete asks for confirmation, starts a RemoveSmsTask on the hosting
 * activity, removes the item from the shared list and refreshes. Thumbnails are matched to rows
 * through a URL tag on the image view, which the load callback looks up in the ListView.
 */
package cn.welravia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.entity.SmsReceveEntity;
import cn.welravia.hyy.net.AsyncImageLoader;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.RemoveSmsTask;
import cn.welravia.source.FaceDialog;
import cn.welravia.source.PrivateSmsToListActivity;
import cn.welravia.source.R;

import java.util.List;

public class SmsSendAdapter extends ArrayAdapter<SmsReceveEntity> {

	private int mResource = -1;
	private LayoutInflater mInflater;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Same list instance as the superclass's, so removing from it and notifying updates the
	 * visible rows.
	 */
	private List<SmsReceveEntity> myList;
	/**
	 * Searched by the image callback for the view whose tag equals the loaded URL.
	 */
	private ListView listView;
	private Context mContext;

	public SmsSendAdapter(Context context, int textViewResourceId,
			List<SmsReceveEntity> objects, ListView listView) {
		super(context, textViewResourceId, objects);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		myList = objects;
		this.listView = listView;

		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bound position, captured for removal when delete is confirmed.
		final int select_del_id = position;
		final SmsReceveEntity myEntity = getItem(position);

		View view;

		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		TextView name_tv = (TextView) view.findViewById(R.id.sms_item_title_tv);
		TextView poition_tv = (TextView) view
				.findViewById(R.id.sms_item_position_tv);
		TextView content_tv = (TextView) view
				.findViewById(R.id.private_sms_content_tv);
		TextView send_date_tv = (TextView) view
				.findViewById(R.id.private_sms_send_date_tv);

		ImageView bbs_img = (ImageView) view
				.findViewById(R.id.photo_loading_iv);

		LinearLayout photo_lay = (LinearLayout) view
				.findViewById(R.id.photo_lay);

		ImageButton reply_btn = (ImageButton) view
				.findViewById(R.id.sms_reply_btn);
		// Sent messages cannot be replied to from this list, so the button is always hidden.
		reply_btn.setVisibility(View.GONE);

		ImageButton sms_del_btn = (ImageButton) view
				.findViewById(R.id.sms_delete_btn);

		if (myEntity != null) {
			name_tv.setText(myEntity.getName());
			// Position is dereferenced without a null check, so the entity must provide a non-null
			// value.
			if (!myEntity.getPosition().equals("")){
				poition_tv.setText(myEntity.getPosition());
			} else {
				poition_tv.setText("");
			}
			FaceDialog.addImageSpan(mContext, myEntity.getContent(), content_tv);

			send_date_tv.setText(myEntity.getSendDate());
			// Both the image and its container are switched on or off explicitly, because a
			// recycled row may still show the previous message's picture.
			if (myEntity.getPicturenameThum() != null && !myEntity.getPicturenameThum().trim().equals("")) {
				 System.out.println("私信缩略图:" + myEntity.getImgUrls());
				bbs_img.setVisibility(View.VISIBLE);
				photo_lay.setVisibility(View.VISIBLE);
				// The tag must be set before loadDrawable, since the callback finds its target
				// only through this tag; a row rebound to a different URL is not updated by a
				// stale load.
				bbs_img.setTag(myEntity.getPicturenameThum());
				Drawable cachedImage = asyncImageLoader.loadDrawable(
						myEntity.getPicturenameThum(), new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								ImageView imageViewByTag = (ImageView) listView
										.findViewWithTag(imageUrl);

								if (imageViewByTag != null) {
									imageViewByTag
											.setImageDrawable(imageDrawable);
								}
							}
						});

				// A null return means the drawable is still loading, so the placeholder is shown
				// until imageLoaded runs.
				if (cachedImage == null) {
					bbs_img.setImageResource(R.drawable.photo_loading);
				} else {
					bbs_img.setImageDrawable(cachedImage);
				}
			} else {
				photo_lay.setVisibility(View.GONE);
				bbs_img.setVisibility(View.GONE);
			}
		}

		sms_del_btn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				new AlertDialog.Builder(mContext).setTitle("提示")
						.setMessage("确定要删除该条消息?").setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// 删除私信
										RemoveSmsTask removeTask = new RemoveSmsTask(
												(PrivateSmsToListActivity) mContext,
												mContext,
												AsyncUpdateType.REMOVE_SMS_TASK);
										removeTask
												.setShowProgressDialog(true);
										removeTask.execute(myEntity.getId());
										// The row is removed by its bind-time index as soon as the
										// task starts, independent of whether the server call
										// succeeds.
										if (myList != null && myList.size() > 0) {
											myList.remove(select_del_id);
										}
										notifyDataSetChanged();
									}
								}).setNegativeButton("取消", null).show();
			}

		});
		return view;
	}
}
