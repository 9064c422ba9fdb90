/*
 * Binds meeting agenda entries to list rows by inflating or reusing a row layout and filling the
 * title, time range and content for each entry. The entry's flag selects between two content
 * backgrounds and between a selector drawable and no background on the row container, so marked
 * entries stand out.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.entity.AgendaInfoEntity;
import cn.welravia.source.R;
import cn.welravia.util.StringTools;

import java.util.List;

public class MeetingAgendaInfoAdapter extends ArrayAdapter<AgendaInfoEntity> {

	/**
	 * Layout resource id used to inflate new rows; it is the same id handed to the superclass.
	 */
	private int mResource = -1;
	private LayoutInflater mInflater;
	public MeetingAgendaInfoAdapter(Context context, int textViewResourceId, List<AgendaInfoEntity> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// May be null, in which case the row is returned with whatever it last showed.
		AgendaInfoEntity myInfoEntity = getItem(position);
		
		View view;
		
		// Inflating only when no recycled view is offered keeps scrolling cheap; a reused view
		// still carries the previous row's text and backgrounds, so every branch below sets them
		// again.
		if (convertView == null) {
			 view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		LinearLayout agenda_info_item_bg=(LinearLayout)view.findViewById(R.id.agenda_info_item_bg);
		TextView title_tv = (TextView) view
				.findViewById(R.id.agenda_info_title_tv);
		TextView time_tv = (TextView) view.findViewById(R.id.agenda_time_info_tv);
		TextView content_tv=(TextView)view.findViewById(R.id.agenda_info_content_tv);
		LinearLayout agenda_info_content=(LinearLayout)view.findViewById(R.id.agenda_info_content);
		if (myInfoEntity != null) {
			// An empty title hides the view entirely rather than leaving a blank line, and the
			// else branch makes it visible again on a recycled row.
			if (StringTools.IsNullorEmpty(myInfoEntity.getTitle())) {
				title_tv.setVisibility(View.GONE);
			} else {
				title_tv.setVisibility(View.VISIBLE);
				title_tv.setText(myInfoEntity.getTitle());
			}
			// Shown as start and end joined by a dash, e.g. "09:00-10:30" if the getters return
			// those strings.
			time_tv.setText(myInfoEntity.getStartDate()+"-"+myInfoEntity.getEndDate());
			content_tv.setText(myInfoEntity.getContent());
			Drawable drawable=getContext().getResources().getDrawable(R.drawable.pic_selector);
			
			if(myInfoEntity.isFlag()){
				agenda_info_content.setBackgroundResource(R.drawable.content_agenda_bg1);
				agenda_info_item_bg.setBackgroundDrawable(drawable);
			}else{
				agenda_info_content.setBackgroundResource(R.drawable.content_bg1);
				// Clearing the background is required on reuse; otherwise a row that was flagged
				// earlier would keep the selector drawable.
				agenda_info_item_bg.setBackgroundDrawable(null);
			}
		}
		return view;
	}
}
