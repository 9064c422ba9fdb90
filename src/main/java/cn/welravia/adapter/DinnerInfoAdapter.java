/*
 * Binds dinner plans to rows with a name, a time range and a description, plus up to three
 * tappable sections shown only when the plan has matching data. The seating section opens
 * DinnerTableActivity with the plan id, the menu section opens MenuActivity with the menu text,
 * and the picture section opens CommonWebActivity with the picture URL under the title "桌位图".
 * Visibility and all three listeners are set on every bind, so a recycled row shows and acts on
 * its current plan.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.entity.DinnerInfoEntity;
import cn.welravia.source.CommonWebActivity;
import cn.welravia.source.DinnerTableActivity;
import cn.welravia.source.MainActivity;
import cn.welravia.source.MenuActivity;
import cn.welravia.source.R;
import cn.welravia.util.StringTools;

import java.util.List;

public class DinnerInfoAdapter extends ArrayAdapter<DinnerInfoEntity>{

	private int mResource = -1;
	private LayoutInflater mInflater;
	private Context mContext;
	public DinnerInfoAdapter(Context context, int textViewResourceId,
			List<DinnerInfoEntity> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
		this.mContext=context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DinnerInfoEntity myEntiy = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}
		TextView name=(TextView)view.findViewById(R.id.name);
		TextView dinner_time_tv=(TextView)view.findViewById(R.id.dinner_time);
		TextView dinner_content_tv=(TextView)view.findViewById(R.id.content);
		LinearLayout tableUsers=(LinearLayout)view.findViewById(R.id.tableUsers);
		LinearLayout dinnerTablePic=(LinearLayout)view.findViewById(R.id.dinnerTablePic);
		LinearLayout dinnerMenus=(LinearLayout)view.findViewById(R.id.dinnerMenus);
		
		if (myEntiy != null) {
			name.setText(myEntiy.getName());
			// A start of "18:00" with a null end gives "时间：18:00-"; with an end of "20:00" it
			// gives "时间：18:00-20:00".
			String dinner_time=("时间："+myEntiy.getStartTime()+"-");
			if(myEntiy.getEndTime()!=null){
				dinner_time+=myEntiy.getEndTime();
			}
			dinner_time_tv.setText(dinner_time);
			
			dinner_content_tv.setText(myEntiy.getContent());
			// A null table id removes the seating section.
			if(myEntiy.getDinnerTableId()==null)
			{
				tableUsers.setVisibility(View.GONE);
			}else{
				tableUsers.setVisibility(View.VISIBLE);
			}
			
			// The menu must be non-null here; an empty string hides the menu section.
			if(myEntiy.getTableMenu().equals(""))
			{
				dinnerMenus.setVisibility(View.GONE);
			}else{
				dinnerMenus.setVisibility(View.VISIBLE);
			}
			
			// Null or empty, as judged by StringTools.IsNullorEmpty, hides the picture section.
			if(StringTools.IsNullorEmpty(myEntiy.getPicurl()))
			{
				dinnerTablePic.setVisibility(View.GONE);
			}else{
				dinnerTablePic.setVisibility(View.VISIBLE);
				
			}
		}
		
		// putLong takes a primitive long, so the plan id must be non-null by the time the seating
		// section is tapped.
		final Long planId=myEntiy.getId();

		tableUsers.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DinnerTableActivity.class);
				Bundle b = new Bundle();
				b.putLong("DINNER_PLAN_ID", planId);
				intent.putExtras(b);
				
				mContext.startActivity(intent);
				
			}
			
		});
		
		dinnerMenus.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MenuActivity.class);
				Bundle b = new Bundle();
				b.putString("MENU_KEY", myEntiy.getTableMenu());
				intent.putExtras(b);
				mContext.startActivity(intent);
				
			}
			
		});
		
		dinnerTablePic.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,CommonWebActivity.class);
				Bundle b = new Bundle();
				// CommonWebActivity receives the title and URL under the MainActivity module keys.
				b.putString(MainActivity.MODULE_NAME_KEY, "桌位图");
				b.putString(MainActivity.MODULE_URL_KEY, myEntiy.getPicurl());
				intent.putExtras(b);
				mContext.startActivity(intent);
				
			}
			
		});
		return view;
	}
}
