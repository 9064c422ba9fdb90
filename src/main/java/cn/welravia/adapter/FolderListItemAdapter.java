/*
 * Shows a list of folders as rows, each with a fixed blue folder icon beside the File's name. The
 * row layout id given to the constructor goes to ArrayAdapter and is also kept so getView can
 * inflate it. That layout must contain the icon and foldername views.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.source.R;

import java.io.File;
import java.util.List;

/**
 * 目录选择列表：每行显示一个文件夹的图标和名称
 */
public class FolderListItemAdapter extends ArrayAdapter<File> {
	private int mResource = -1;
	private LayoutInflater mInflater;

	public FolderListItemAdapter(Context context, int textViewResourceId,
			List<File> objects) {
		super(context, textViewResourceId, objects);
		// Kept here because getView inflates the row itself instead of using ArrayAdapter's
		// default view.
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		File myEntity = this.getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView foldername = (TextView) view.findViewById(R.id.foldername);

		icon.setImageResource(R.drawable.folder_blue);
		foldername.setText(myEntity.getName());

		return view;
	}
}
