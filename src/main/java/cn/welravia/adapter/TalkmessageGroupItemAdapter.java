/*
 * Lists talk-message groups as numbered rows showing the group name and its intro text. The
 * constructor's list is kept so that later pages can be appended through addViewItem.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.source.R;

import com.welravia.hyy.api.domain.TalkmessageGroup;

import java.util.List;

public class TalkmessageGroupItemAdapter extends ArrayAdapter<TalkmessageGroup> {
	private int mResource = -1;
	private LayoutInflater mInflater;
	/**
	 * The same list passed to the superclass, so appending to it changes the adapter's items.
	 */
	private List<TalkmessageGroup> list;
	public TalkmessageGroupItemAdapter(Context context, int textViewResourceId,
			List<TalkmessageGroup> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
		list=objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalkmessageGroup myEntity = getItem(position);

		View view;

		if (convertView == null) {

			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		TextView name = (TextView) view.findViewById(R.id.change_item_name_tv);
		TextView date = (TextView) view.findViewById(R.id.change_item_date_tv);
		TextView item_index = (TextView) view
				.findViewById(R.id.change_item_index_tv);
		
		if (myEntity != null) {

			name.setText(myEntity.getGroupname());
			// The view with the date id shows the group's intro, not a date.
			date.setText(myEntity.getIntro());
			// One-based index taken from the position, e.g. position 0 shows "1".
			item_index.setText(Integer.toString(position + 1));
		}
		return view;
	}

	/**
	 * Appends at getCount(), i.e. after the current items. It does not notify, so the caller must
	 * call notifyDataSetChanged for the rows to appear.
	 */
	public void addViewItem(List<TalkmessageGroup> addList) {
		list.addAll(getCount(),addList);
	}
}
