/*
 * Backs an AdapterView with an internal list of TWDataInfo rows, each showing that item's "name"
 * string. addData replaces the list contents, and getView inflates a row only when no recycled
 * view is offered, caching that row's views in a ViewHolder stored as the view's tag.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderingListAdapter extends BaseAdapter {
	private final Context mContext;
	class ViewHolder {
		ImageView icon;
		TextView names;
	}

	private final List<TWDataInfo> lists;
	private TWDataInfo info;
	private final DisplayImageOptions options;

	public OrderingListAdapter(Context context, DisplayImageOptions moptions) {
		this.options = moptions;
		lists = new ArrayList<>();
		mContext = context;
	}

	/**
	 * Clears the list before copying, so the call replaces the contents rather than appending; a
	 * null argument leaves the list empty.
	 */
	public void addData(ArrayList<TWDataInfo> datas) {
		lists.clear();
		if (datas != null) {
			lists.addAll(datas);
		}
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// holder is attached with setTag; otherwise the holder is read back with getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.orderinglist_item,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv_sp);
			holder.names = (TextView) convertView.findViewById(R.id.tv_sp_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		info = lists.get(position);
		holder.names.setText(info.getString("name"));
		return convertView;
	}
}
