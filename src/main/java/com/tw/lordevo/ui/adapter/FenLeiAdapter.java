/*
 * Backs a ListView of category names, kept in the adapter's own copy of the TWDataInfo records.
 * Row views are reused through a ViewHolder stored in the view's tag. A record whose "is_check" is
 * 1 is drawn with white text on the rounded background; any other record gets dark text and no
 * background. Callers fill and extend the data with setDatas and addDatas and track paging with
 * the page counter methods.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class FenLeiAdapter extends BaseAdapter {

	/**
	 * Stays 0 until fristPagNo sets it to 1.
	 */
	int pageNo = 0;
	Context context;
	Handler handler;
	/**
	 * Holds the record from the latest getView call and is reassigned on each call.
	 */
	TWDataInfo info;
	ArrayList<TWDataInfo> list;

	public FenLeiAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		info = new TWDataInfo();
		list = new ArrayList<TWDataInfo>();
	}

	public int fristPagNo() {
		pageNo = 1;
		return pageNo;
	}

	/**
	 * Items are copied into the adapter's own list. A null argument still clears the items, and
	 * the change is notified either way.
	 */
	public void setDatas(List<TWDataInfo> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored and triggers no notify.
	 */
	public void addDatas(List<TWDataInfo> list) {
		if (list != null) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}

	// 跳转到下一页
	public int nextPageNo() {
		pageNo += 1;
		return pageNo;
	}

	public int getPagNo() {
		return pageNo;
	}

	/**
	 * Returns the live internal list, so changes a caller makes to it show after the next
	 * notifyDataSetChanged.
	 */
	public ArrayList<TWDataInfo> getAllDate() {
		return this.list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	class ViewHolder {
		TextView tv1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			view = View.inflate(context, R.layout.new_item_fl, null);
			viewHolder.tv1 = view.findViewById(R.id.tv_name);

			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();

		}

		info = list.get(position);
		// Records without is_check get 0 written into them, so getView changes the stored data.
		if (!info.containsKey("is_check")){
			info.put("is_check", 0);
		}
		if (info.getInt("is_check") == 1){
			viewHolder.tv1.setTextColor(Color.parseColor("#FFFFFF"));
			viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.fillet_new_classify_left));
		}else{
			viewHolder.tv1.setTextColor(Color.parseColor("#444444"));
			viewHolder.tv1.setBackground(null);
		}
		viewHolder.tv1.setText(info.getString("name"));

		return view;
	}

}
