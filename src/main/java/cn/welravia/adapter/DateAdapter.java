/*
 * Backs one page of a grid of MeettingEntity modules, six cells per page. Page p shows list items
 * p*6 through p*6+5, cut off at the end of the list. getCount works out how many cells this page
 * has. getItem and getItemId shift a cell position by page*6 into the shared list. getView fills a
 * reused or newly inflated cell with the entity's icon resource and name.
 */
package cn.welravia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.entity.MeettingEntity;
import cn.welravia.source.R;

import java.util.List;

/**
 * 首页模块网格的一页：第page页显示列表中第page*6起的最多6个模块
 */
public class DateAdapter extends BaseAdapter {
	// 每页模块数
	private static final int PAGE_SIZE = 6;
	private LayoutInflater mInflater;
	private List<MeettingEntity> list;
	private int page;

	public DateAdapter(Context context, List<MeettingEntity> list, int page) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.page = page;
	}

	@Override
	public int getCount() {
		// Items left from this page's start, capped at six and never below zero. Example with 14
		// items: page 2 gives 14-12=2 cells, page 0 gives 14 capped to 6, and page 3 gives -4,
		// which becomes 0.
		int count = list.size() - page * PAGE_SIZE;
		if (count > PAGE_SIZE) {
			count = PAGE_SIZE;
		}
		return count < 0 ? 0 : count;
	}

	@Override
	public MeettingEntity getItem(int position) {
		return list.get(page * PAGE_SIZE + position);
	}

	@Override
	public long getItemId(int position) {
		return page * PAGE_SIZE + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MeettingEntity myEntity = getItem(position);

		View view;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.main_gridview_item, parent, false);
		} else {
			view = convertView;
		}

		ImageView icon = (ImageView) view.findViewById(R.id.main_gridview_item_gv);
		TextView name = (TextView) view.findViewById(R.id.main_gridview_item_tv);

		icon.setImageResource(myEntity.getItemImage());
		name.setText(myEntity.getItemName());

		return view;
	}
}
