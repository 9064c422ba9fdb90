/*
 * Shows notifications as numbered rows, each with its content text and creation time formatted by
 * Tools.getDateBy24. Rows are inflated once and then reused, and their views are filled again for
 * every position.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.source.R;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.domain.Notify;

import java.util.List;

public class NotifyItemAdapter extends ArrayAdapter<Notify> {
	private int mResource = -1;
	private LayoutInflater mInflater;

	public NotifyItemAdapter(Context context, int textViewResourceId, List<Notify> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null item leaves the recycled row's previous text in place.
		Notify myEntity = getItem(position);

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

			name.setText(myEntity.getContent());
			date.setText(Tools.getDateBy24(myEntity.getCreateTime()));
			// Numbering is one-based and follows the list position, so the first row shows "1" and
			// the numbers shift when items are removed.
			item_index.setText(String.valueOf(position + 1));
		}
		return view;
	}
}
