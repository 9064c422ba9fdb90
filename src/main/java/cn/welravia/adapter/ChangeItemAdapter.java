/*
 * Binds meeting entries to rows showing the meeting name, its start and end joined by a dash, and
 * its index. Rows are inflated from the resource passed in, or a recycled view is refilled; a null
 * item leaves the row's texts unchanged.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.entity.MeetListInfo;
import cn.welravia.source.R;

import java.util.List;

public class ChangeItemAdapter extends ArrayAdapter<MeetListInfo> {
	private int mResource = -1;
	private LayoutInflater mInflater;

	public ChangeItemAdapter(Context context, int textViewResourceId,
			List<MeetListInfo> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MeetListInfo myEntity = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}

		TextView name = (TextView) view.findViewById(R.id.change_item_name_tv);
		TextView date = (TextView) view.findViewById(R.id.change_item_date_tv);
		TextView item_index = (TextView) view.findViewById(R.id.change_item_index_tv);

		if (myEntity != null) {
			name.setText(myEntity.getMeetName());
			// A start of "A" and an end of "B" give "A-B".
			date.setText(myEntity.getStartDate() + "-" + myEntity.getEndDate() );
			// String.valueOf turns the index into text, so a numeric index is never taken by
			// setText(int) as a string resource id.
			item_index.setText(String.valueOf(myEntity.getIndex()));
		}

		return view;
	}
}
