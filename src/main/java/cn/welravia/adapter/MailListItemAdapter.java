/*
 * Binds contacts to rows with name, optional phone, city and bracketed job, plus an optional
 * checkbox for choosing contacts. The name goes through Tools.highlight with the shared keyWord,
 * which the constructor resets to empty. isCheck controls whether checkboxes show, and each
 * checkbox tap flips the checked flag on the entry at that position in list, the same list the
 * adapter is backed by.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.welravia.entity.UserEntity;
import cn.welravia.source.R;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import java.util.List;

public class MailListItemAdapter extends ArrayAdapter<UserEntity> implements Filterable{
	private int mResource = -1;
	private LayoutInflater mInflater;
	/**
	 * Static and public, so every instance shares it and outside code can set it.
	 */
	public static String keyWord = "";
	public List<UserEntity> list;
	public boolean isCheck=false;
	
	@Override
	public Filter getFilter() 
	{ 
		return super.getFilter();
	}

	public MailListItemAdapter(Context context, int textViewResourceId,
			List<UserEntity> objects) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		list=objects;
		keyWord = "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserEntity myEntity = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}
		
		final CheckBox checkUser = (CheckBox) view.findViewById(R.id.checkuser);
		if(isCheck){
			checkUser.setVisibility(View.VISIBLE);
		}else{
			checkUser.setVisibility(View.GONE);
		}
		
		final TextView name_tv = (TextView) view.findViewById(R.id.mail_list_item_tv_name);
		TextView phone_tv = (TextView) view.findViewById(R.id.mail_list_item_tv_phone);
		TextView job_tv = (TextView) view.findViewById(R.id.mail_list_item_tv_job);
		TextView company_tv = (TextView) view.findViewById(R.id.mail_list_item_tv_commpany);
		
		if (myEntity != null) {
			Tools.highlight(myEntity.getName(), keyWord, name_tv);
			// The phone shows only when the show flag equals 1; null or any other value leaves it
			// blank.
			if(myEntity.getShowmobilephone() != null && myEntity.getShowmobilephone() == 1){
				phone_tv.setText(myEntity.getPhone().toString());
			}else{
				phone_tv.setText("");
			}
			company_tv.setText(myEntity.getCity().toString());
			// A null, empty or single-space job shows as " ", while "Editor" becomes "(Editor)".
			if(!StringTools.IsNullorEmpty(myEntity.getJog()) && !myEntity.getJog().equals(" ")){
				job_tv.setText("(" + myEntity.getJog() + ")");
			}else{
				job_tv.setText(" ");
			}
			
			// Restores the entry's flag on every bind, since a recycled checkbox would otherwise
			// show the previous contact's state.
			checkUser.setChecked(myEntity.isIsckeck());
		}
		
		
		checkUser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(list.get(position).isIsckeck()){
					list.get(position).setIsckeck(false);
					
				}else{
					list.get(position).setIsckeck(true);
				}
				
			}
		});

		return view;
	}
	
	
	public void addViewItem(List<UserEntity> addList) {
		list.addAll(getCount(), addList);
	}

}
