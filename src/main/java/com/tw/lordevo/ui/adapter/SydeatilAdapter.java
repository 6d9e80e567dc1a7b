/*
 * Backs a ListView of amount records. Each row shows a name, a time, an amount coloured by its
 * sign, and an order number only when the record has one. setDatas replaces the adapter's own list
 * and addDatas appends to it, and both refresh the view. fristPagNo, nextPageNo and prePageNo move
 * a page counter for the caller.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SydeatilAdapter extends BaseAdapter {

	Context context;
	ArrayList<TWDataInfo> list;
	TWDataInfo info;
	Handler handler;
	private int pageNo;

	public SydeatilAdapter(Context context, Handler handler) {
		super();
		this.context = context;

		info = new TWDataInfo();
		list = new ArrayList<TWDataInfo>();

		this.handler = handler;
	}
	public void setDatas(List<TWDataInfo> topics) {
		list.clear();
		if (topics != null) {
			list.addAll(topics);
		}
		notifyDataSetChanged();
	}
	public void addDatas(List<TWDataInfo> topics) {
		if (topics != null) {
			list.addAll(topics);
			notifyDataSetChanged();
		}
	}

	/** 获取firstPage。 */
	public int fristPagNo() {
		this.pageNo = 1;
		return pageNo;
	}

	public int nextPageNo() {
		return ++pageNo;
	}
	/**
	 * Decrements with no lower bound: from 1 it returns 0, and further calls go negative.
	 */
	public int prePageNo() {
		return --pageNo;
	}



	class ViewHolder {
		TextView tv1;
		TextView tv3;
		TextView tv4;
		TextView tv5;

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	public int getPagNo() {
		return pageNo;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (contentView == null) {

			viewHolder = new ViewHolder();
			contentView = View.inflate(context, R.layout.adapter_item_sy, null);
			viewHolder.tv1 = (TextView) contentView.findViewById(R.id.store_name);
			viewHolder.tv3 = (TextView) contentView.findViewById(R.id.tv_time);
			viewHolder.tv4 = (TextView) contentView.findViewById(R.id.money_info);
			viewHolder.tv5 = (TextView) contentView.findViewById(R.id.tv_no);

			contentView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) contentView.getTag();
		}

		info = list.get(position);

		viewHolder.tv1.setText(info.getString("name"));
		viewHolder.tv3.setText(info.getString("time"));

		// The amount is normalised only for the sign test. An empty string becomes 0, and any text
		// BigDecimal cannot parse also becomes 0, so the second parse below cannot fail.
		String str = info.getString("amt");
		if (str.equals("")) {
			str = "0";
		}
		// 金额无法解析时按0处理
		try {
			BigDecimal bd = new BigDecimal(str);
		}catch (Exception e) {
			str = "0";
		}
		BigDecimal bigDecimal = new BigDecimal(str);
		int sign = bigDecimal.compareTo(new BigDecimal("0"));
		// compareTo returns only -1, 0 or 1. The text shown is the original amt, not the
		// normalised value: 12.50 shows as +12.50, -3 shows as -3, and unparseable text is shown
		// unchanged with the zero colour.
		switch (sign) {
			case 1:
				viewHolder.tv4.setTextColor(Color.parseColor("#ff3b30"));//正数
				viewHolder.tv4.setText("+"+info.getString("amt"));
				break;
			case 0:
				viewHolder.tv4.setTextColor(Color.parseColor("#999999"));//0
				viewHolder.tv4.setText(info.getString("amt"));
				break;
			case -1:
				viewHolder.tv4.setTextColor(Color.parseColor("#42DC61"));//负数
				viewHolder.tv4.setText(info.getString("amt"));
				break;
		}

		// GONE lets rows without an order number take no space. Visibility is set on both paths
		// because rows are recycled.
		if (!info.containsKey("order_sn")) {
			viewHolder.tv5.setVisibility(View.GONE);
		}else {
			viewHolder.tv5.setVisibility(View.VISIBLE);
			viewHolder.tv5.setText(info.getString("order_sn"));
		}

		return contentView;
	}

}
