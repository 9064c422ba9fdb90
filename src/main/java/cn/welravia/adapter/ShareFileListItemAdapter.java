/*
 * Lists shared files and attaches preview, download and e-mail actions to each row. It reads the
 * entity to pick a file icon and to show or hide each button. Clicks either start another screen
 * with the entity passed under ShareFileList.SHAREFILE_INFO_KEY or open an e-mail input dialog.
 * Download goes through startActivityForResult with Constant.REQUEST_DOWNLOAD_CODE, so the hosting
 * activity receives the outcome. The list given to the constructor is kept so that more pages can
 * be appended to it.
 */
package cn.welravia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.entity.ShareFileEntity;
import cn.welravia.source.EMailInputDialog;
import cn.welravia.source.FolderList;
import cn.welravia.source.R;
import cn.welravia.source.ShareFileList;
import cn.welravia.source.ShareFilePreview;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import java.util.List;

public class ShareFileListItemAdapter extends ArrayAdapter<ShareFileEntity> {

	private int mResource = -1;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Activity used to launch the download and preview screens; it is separate from mContext,
	 * which builds the intents and dialogs.
	 */
	private Activity activity;
	/**
	 * Same list instance handed to the superclass, so appending here changes what the adapter
	 * shows.
	 */
	public List<ShareFileEntity> list;
	public ShareFileListItemAdapter(Context context, int textViewResourceId, List<ShareFileEntity> objects,Activity activity) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.activity=activity;
		list=objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShareFileEntity myEntity = getItem(position);
		
		View view;
		
		if (convertView == null) {
			
			 view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		
		ImageView icon_iv=(ImageView)view.findViewById(R.id.fileIcon);
	    TextView filename_tv=(TextView)view.findViewById(R.id.fileName);
	    Button previewBtn=(Button)view.findViewById(R.id.previewBtn);
	    Button downloadBtn=(Button)view.findViewById(R.id.downloadBtn);
	    ImageButton sendMailBtn=(ImageButton)view.findViewById(R.id.sendMailBtn);
		 
		// No null check is made, so the item is expected to be present and to have a non-null file
		// URL.
		filename_tv.setText(myEntity.getFileName());
		String filetype="";
		// With an empty URL the type stays "", which is passed to switchFileIcon and also skips
		// the reassignment below.
		if(!myEntity.getFileUrl().equals("")){
			filetype=Tools.fileType(myEntity.getFileUrl());
		}
		if (myEntity.isIsdownload()) {
			downloadBtn.setVisibility(View.VISIBLE);
		} else {
			downloadBtn.setVisibility(View.GONE);
		}
		icon_iv.setImageResource(Tools.switchFileIcon(filetype));
		
		
		// After the icon is chosen, the URL-derived type is replaced by Tools.change applied to
		// the entity's own file type, and only that value decides preview visibility.
		if(!filetype.equals("")){
			filetype= Tools.change(myEntity.getFileType());
		}
			
		// Preview is offered for these three type values or whenever the entity's preview flag is
		// set; e.g. a file with an empty URL gets a preview button only through the flag.
		if(filetype.equals("PPT")||filetype.equals("DOC")||filetype.equals("PDF")||myEntity.isIspriview()){
			previewBtn.setVisibility(View.VISIBLE);
		}
		else{
			previewBtn.setVisibility(View.GONE);
		}
		if(myEntity.isIsdoemai()){
			sendMailBtn.setVisibility(View.VISIBLE);
		}
		else{
			sendMailBtn.setVisibility(View.GONE);
		}
		// Listeners are set on every bind because the row may be recycled; each closure captures
		// this position's entity.
		downloadBtn.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v) {
				Intent intent = new Intent(mContext,FolderList.class);
	    		Bundle b = new Bundle();
	    		b.putSerializable(ShareFileList.SHAREFILE_INFO_KEY, myEntity);
	    		intent.putExtras(b);
				activity.startActivityForResult(intent,Constant.REQUEST_DOWNLOAD_CODE);
			}
					
		});
		
		previewBtn.setOnClickListener(new Button.OnClickListener(){			
			public void onClick(View v) {
				
				// Opt type "2" marks a study file, so a confirmation dialog showing the minimum
				// study duration in minutes comes before the preview opens; any other value opens
				// the preview at once.
				if(myEntity.getOptType().toString().equals("2")){
					new AlertDialog.Builder(mContext).setTitle("提示")  
					.setMessage("此文件为学习文件，最短学习时间为"+myEntity.getOptDuration()+"分钟，是否开始学习？")    
					.setPositiveButton("确定",new DialogInterface.OnClickListener()    
					{            
						public void onClick(DialogInterface dialog, int which)            
						{        
							Intent intent = new Intent(mContext,ShareFilePreview.class);
				    		Bundle b = new Bundle();
				    		b.putSerializable(ShareFileList.SHAREFILE_INFO_KEY, myEntity);
				    		intent.putExtras(b);
				    		activity.startActivity(intent);
				    		
						}   
					})
					.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
				}else{
					System.out.println("share file url = " + myEntity.getPicPath());
					Intent intent = new Intent(mContext,ShareFilePreview.class);
		    		Bundle b = new Bundle();
		    		b.putSerializable(ShareFileList.SHAREFILE_INFO_KEY, myEntity);
		    		intent.putExtras(b);
		    		activity.startActivity(intent);
				}
			}
					
		});
		
		sendMailBtn.setOnClickListener(new ImageButton.OnClickListener(){			
			public void onClick(View v) {
				
				new EMailInputDialog(mContext,myEntity.getFileid()).show();
				
			}
					
		});
		return view;
	}
	/**
	 * Inserts at index getCount(), i.e. appends the next page. It does not call
	 * notifyDataSetChanged, so the caller triggers the refresh.
	 */
	public void addViewItem(List<ShareFileEntity> addList) {
		list.addAll(getCount(), addList);
	}

}
