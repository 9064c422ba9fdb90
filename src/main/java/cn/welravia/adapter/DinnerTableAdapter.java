/*
 * Binds dinner tables to rows showing the table name and its content, which goes through
 * Tools.highlight with a keyword. The keyword is the user name stored in config under
 * "USER_NAME_KEY", read each time an adapter is constructed.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.entity.DinnerTableEntity;
import cn.welravia.source.R;
import cn.welravia.util.Tools;

import java.util.List;

public class DinnerTableAdapter extends ArrayAdapter<DinnerTableEntity>{

	private int mResource = -1;
	private LayoutInflater mInflater;
	/**
	 * Public and static, so all instances share it; the most recently built adapter, or any code
	 * assigning it, sets the keyword used for every row.
	 */
	public static String keyWordd = "";
	public DinnerTableAdapter(Context context, int textViewResourceId,
			List<DinnerTableEntity> objects) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		keyWordd = Tools.getConfig(context, "USER_NAME_KEY");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DinnerTableEntity myEntity = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		}
		else {
			view = convertView;
		}
		TextView name=(TextView)view.findViewById(R.id.name);
		TextView content=(TextView)view.findViewById(R.id.content);
		
		if (myEntity != null) {
			name.setText(myEntity.getTablename());
			Tools.highlight(myEntity.getContent(), keyWordd, content);
		}

		return view;
	}

}
