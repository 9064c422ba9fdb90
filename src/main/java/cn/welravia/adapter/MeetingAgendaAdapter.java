/*
 * Binds agenda days to rows showing the date, the weekday and the item index. Rows are inflated
 * from the resource given to the constructor, or a recycled view is refilled; a null item leaves
 * the row's texts unchanged.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.entity.AgendaItemEntity;
import cn.welravia.source.R;

import java.util.List;

public class MeetingAgendaAdapter extends ArrayAdapter<AgendaItemEntity> {

	private int mResource = -1;
	private LayoutInflater mInflater;
	
	public MeetingAgendaAdapter(Context context, int textViewResourceId,
			List<AgendaItemEntity> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgendaItemEntity myEntity = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}
		
		TextView date = (TextView) view.findViewById(R.id.meeting_agenda_item_date_tv);
		TextView week = (TextView) view.findViewById(R.id.meeting_agenda_item_week_tv);
		TextView item_index = (TextView) view.findViewById(R.id.meeting_agenda_item_index_tv);
		
		if (myEntity != null) {
			date.setText(myEntity.getAgendaDate());
			week.setText(myEntity.getAgendaWeek());
			// String.valueOf turns the index into text, so a numeric index is never taken by
			// setText(int) as a string resource id.
			item_index.setText(String.valueOf(myEntity.getItemIndex()));
		}

		return view;
	}

}
