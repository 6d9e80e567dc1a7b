/*
 * Shows specification option names in a ListView or GridView, one text view per row filled from
 * "spec_v_name". setData copies the given entries into the adapter's own list, and the row views
 * are recycled through a holder stored in each view's tag.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class ShopinfoAdapter extends BaseAdapter
{

	private final ArrayList<TWDataInfo>lists;
	private final Context context;
	private TWDataInfo info;

	public ShopinfoAdapter(Context context) {
		this.context = context;
		info = new TWDataInfo();
		lists = new ArrayList<>();


	}

	/**
	 * Copies the entries, and a null argument clears the list. It does not call
	 * notifyDataSetChanged, so a list already on screen changes only when it next redraws.
	 */
	public void setData(ArrayList<TWDataInfo> datas) {
		lists.clear();// 清空原有的数据lists集合中的数据

		if (datas != null) {

			lists.addAll(datas);
		}
	}

	@Override
	public int getCount() {
		return lists.  size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		ViewHolder holder;
		// The holder is created only with a new view; a recycled view gives it back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.shop_info_item, null);
			holder.name = (TextView) view.findViewById(R.id.tv_nametv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}



		info = lists.get(position);
		holder.name.setText(info.getString("spec_v_name"));

		return view;
	}

	class ViewHolder {
		TextView name;

	}

}
