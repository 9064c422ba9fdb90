/*
 * Lists talk groups by name, with a body that joins the group's content and its member list. The
 * body goes through Tools.highlight with a keyword read from the stored user name, so matches of
 * that name are marked in each row.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welravia.entity.TalkGroupEntity;
import cn.welravia.source.R;
import cn.welravia.util.StringTools;
import cn.welravia.util.Tools;

import java.util.List;

public class TalkGroupAdapter extends ArrayAdapter<TalkGroupEntity> {

	/**
	 * Static, so it is shared by all instances and overwritten each time an adapter is
	 * constructed.
	 */
	public static String keyWord="";	
	private int mResource = -1;
	private LayoutInflater mInflater;
	public TalkGroupAdapter(Context context, int textViewResourceId,
			List<TalkGroupEntity> objects) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		// Read from config under "USER_NAME_KEY"; rows bound after this use that value as the
		// highlight keyword.
		keyWord=Tools.getConfig(context, "USER_NAME_KEY");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalkGroupEntity myEntity = getItem(position);
		View view;

		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}

		TextView name = (TextView) view.findViewById(R.id.name);
		TextView content = (TextView) view.findViewById(R.id.content);
		if (myEntity != null) {
			// Empty parts are skipped; e.g. content "Weekly sync" with members "A,B" gives "Weekly
			// sync\n成员：A,B", and with no content the text starts with the newline.
			String full_content="";
			if (!StringTools.IsNullorEmpty(myEntity.getContent())) {
				full_content = full_content+myEntity.getContent();
			}
			if (!StringTools.IsNullorEmpty(myEntity.getUsergroup())) {
				full_content = full_content+"\n成员："+myEntity.getUsergroup();
			}
			name.setText(myEntity.getTalkgroupname());			
			// Sets the text view's text itself, so no separate setText is needed for the content.
			Tools.highlight(full_content, keyWord,content);	
		}
		return view;
	}
}
