/*
 * Binds forum posts to list rows, including an optional thumbnail that loads in the background.
 * getView fills name, position, face-rendered content, date and bracketed read and reply counts,
 * then shows or hides the photo area. Tapping the thumbnail opens ImageViewZoomDialog with the
 * full image URL, and a long press offers to save that image. Rows are tagged with the thumbnail
 * URL so the AsyncImageLoader callback can find the right ImageView in listView after rows are
 * recycled.
 */
package cn.welravia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.hyy.net.AsyncImageLoader;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.source.FaceDialog;
import cn.welravia.source.ImageViewZoomDialog;
import cn.welravia.source.R;
import cn.welravia.util.Tools;

import java.util.List;

public class BbsContentAdapter extends ArrayAdapter<BbsContentEntiy> implements AsyncUpdate{

	private Context mContext;
	public List<BbsContentEntiy> list;
	private int mResource;
	/**
	 * Bundle key under which the full image URL is passed to ImageViewZoomDialog.
	 */
	private static String IMAGE_URL_KEY = "IMAGE_URL_KEY";
	/**
	 * Used only by the image callback, which searches it for the view tagged with the loaded URL.
	 */
	private  ListView listView;
	private AsyncImageLoader asyncImageLoader;
	
	public BbsContentAdapter(Context context, int textViewResourceId,
			List<BbsContentEntiy> objects,ListView listView) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mContext = context;
		this.listView=listView;
		asyncImageLoader = new AsyncImageLoader();
		list=objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
			BbsContentEntiy myEntiy = this.getItem(position);
			View view;
			if (convertView == null) {
				view = mInflater.inflate(mResource, parent, false);
			}
			else {
				view = convertView;
			}
			
			TextView bbs_head_tv = (TextView) view.findViewById(R.id.bbs_item_title_tv);
			TextView bbs_position_tv = (TextView) view.findViewById(R.id.bbs_item_position_tv);
			ImageView bbs_isimg = (ImageView) view.findViewById(R.id.bbs_pic_head_iv);
			ImageView bbs_img = (ImageView) view.findViewById(R.id.photo_loading_iv);
			LinearLayout photo_lay=(LinearLayout)view.findViewById(R.id.photo_lay);
			TextView bbs_content_tv = (TextView) view.findViewById(R.id.bbs_content_tv);
			TextView bbs_date_tv = (TextView) view.findViewById(R.id.bbs_date_tv);
			TextView bbs_read_count_tv = (TextView) view.findViewById(R.id.bbs_read_count_tv);
			TextView bbs_reply_count_tv = (TextView) view.findViewById(R.id.bbs_reply_count_tv);
			
			if (myEntiy != null) {
				bbs_head_tv.setText(myEntiy.getName());
				// A null position shows as blank, so a recycled row does not keep the last post's
				// text.
				if(myEntiy.getPosition()!=null){
					bbs_position_tv.setText(myEntiy.getPosition());
				}else{
					bbs_position_tv.setText("");
				}

					
					FaceDialog.addImageSpan(mContext, myEntiy.getContent(), bbs_content_tv);
			
				bbs_date_tv.setText(myEntiy.getSendDate());
				// Cleared first so a blank count, or a recycled row, shows nothing; a count of
				// "12" becomes "(12)". Both counts must be non-null, since trim() is called on
				// them.
				bbs_read_count_tv.setText("");
				bbs_reply_count_tv.setText("");
				if(!myEntiy.getReadCount().trim().equals("")){
					bbs_read_count_tv.setText("(" + myEntiy.getReadCount() + ")");
				}
				if(!myEntiy.getReplyCount().trim().equals("")){
					bbs_reply_count_tv.setText("(" + myEntiy.getReplyCount() + ")");
				}
				
				// A null or whitespace-only thumbnail name counts as no picture.
				if(myEntiy.getPicturenameThum()!= null&&!myEntiy.getPicturenameThum().trim().equals("")){
					System.out.println("bbs:"+myEntiy.getPicturenameThum());
					bbs_isimg.setVisibility(View.VISIBLE);
					photo_lay.setVisibility(View.VISIBLE);
					// The tag ties this ImageView to the URL being loaded; a recycled row gets a
					// new tag, so a late callback for its old URL no longer finds it.
					bbs_img.setTag(myEntiy.getPicturenameThum());
					// Tap and long press use this full image URL, while the row itself shows the
					// thumbnail.
					final String imageurl = myEntiy.getImgUrls();
					
				   bbs_img.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							Intent intent = new Intent( mContext, ImageViewZoomDialog.class);
							Bundle b = new Bundle();
							b.putString(IMAGE_URL_KEY, imageurl);
							intent.putExtras(b);
							
							mContext.startActivity(intent);
						}
				   });
				   bbs_img.setOnLongClickListener(new View.OnLongClickListener(){

					@Override
					public boolean onLongClick(View v) {
						String[] Namestrs = { "保存图片" };
						android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setItems(Namestrs,new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// The toast appears only when
												// Tools.loadImageFromUrl2 returns a non-null result
												// for the full URL.
												if (Tools.loadImageFromUrl2(imageurl) != null) {
													Tools.showToast(mContext,"图片已保存到" + Tools.getSDPath()+ "/hyy/目录下");
												}
											}
										}).create().show();

						// Returning true consumes the long press, so the tap listener does not
						// fire as well.
						return true;
					}
				   
				   });

					// Returns a drawable at once when the loader already has one; otherwise null,
					// and the callback later sets the image on whichever view still carries that
					// URL as its tag.
					Drawable cachedImage = asyncImageLoader.loadDrawable(myEntiy.getPicturenameThum(), new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});
					if (cachedImage == null) {
						bbs_img.setImageResource(R.drawable.photo_loading);
					}else{
						bbs_img.setImageDrawable(cachedImage);
					}
				
				}else{
					// INVISIBLE keeps the indicator's space, while GONE drops the photo area from
					// the layout.
					bbs_isimg.setVisibility(View.INVISIBLE);
					photo_lay.setVisibility(View.GONE);
				}
				

			}
			
			return view;
	}
	

	
	public void addViewItem(List<BbsContentEntiy> addList) {
		list.addAll(getCount(), addList);
	}



	/**
	 * Required by AsyncUpdate; an update arriving here changes nothing.
	 */
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		
		
	}

}
