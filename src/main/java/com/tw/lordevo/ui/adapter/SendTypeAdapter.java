/*
 * Supplies a ListView or GridView with delivery-type rows, each labelled by its "name" string and
 * drawn in the time-slot row layout. A row is drawn in the title bar colour when its "is_check" is
 * 1, and in grey otherwise. CheckDatas rewrites the flag on every row so that only one index is
 * set. The data lives in the adapter's own list, and a page counter runs beside it.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class SendTypeAdapter extends BaseAdapter
{

	ArrayList<TWDataInfo> list;
	Context context;
	/**
	 * Overwritten by getView with the row being drawn, so it carries no state between calls.
	 */
	TWDataInfo info;
	String preRmb ;
	String car_send_money_no ;

	public SendTypeAdapter(Context context) {
		this.context = context;
		info =  new TWDataInfo();
		list = new ArrayList<TWDataInfo>();
		preRmb = context.getString(R.string.rmb1);
		car_send_money_no = context.getString(R.string.car_send_money_no);
	}
	int pageNo = 0;

	public int fristPagNo() {
		return pageNo = 1;
	}

	/**
	 * Replaces the content by copying into the adapter's own list. A null argument clears the
	 * list.
	 */
	public void setDatas(List<TWDataInfo> datas) {
		list.clear();
		if (datas != null) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	/**
	 * A null argument leaves the list unchanged and triggers no refresh.
	 */
	public void addDatas(List<TWDataInfo> datas) {
		if (datas != null) {
			list.addAll(datas);
			notifyDataSetChanged();
		}
	}
	/**
	 * The row at index id gets "is_check" 1 and every other row gets 0. Example: with 3 rows and
	 * id 2, the flags become 0, 0, 1. No refresh is triggered here.
	 */
	public void CheckDatas(int id) {
		for(int i=0; i<list.size(); i++){
			TWDataInfo dataInfo = new TWDataInfo();
			dataInfo = list.get(i);
			if(i == id){
				dataInfo.put("is_check",1);
			}else{
				dataInfo.put("is_check",0);
			}
		}
	}
	public int nextPageNo() {
		return ++pageNo;
	}

	public int getPagNo() {
		return pageNo;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_stime, null);
			holder.tv1 = (TextView) view.findViewById(R.id.tv_stimes);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		info = list.get(position);
		// Only a value of exactly 1 gives the highlight colour. A missing key or any other value
		// gives grey, which also resets recycled rows.
		if(info.containsKey( "is_check")){
			int checkStatus = info.getInt("is_check");
			if(checkStatus == 1){
				holder.tv1.setTextColor(context.getResources().getColor(R.color.ly_titlebar_color));
			}else {
				holder.tv1.setTextColor(Color.parseColor("#444444"));
			}
		}else {
			holder.tv1.setTextColor(Color.parseColor("#444444"));
		}

		holder.tv1.setText(info.getString("name"));
		return view;
	}

	class ViewHolder {
		TextView tv1;
	}
}
