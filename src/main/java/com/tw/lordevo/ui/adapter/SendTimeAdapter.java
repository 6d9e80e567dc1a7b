/*
 * Supplies a ListView or GridView with time-slot rows, each labelled by its "time_quantum" string.
 * A row is drawn in the title bar colour when its "is_check" is 1, and in grey otherwise.
 * CheckDatas rewrites the flag on every row so that only the row at the given index is set. The
 * data lives in the adapter's own list, and a page counter is kept alongside it.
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

public class SendTimeAdapter extends BaseAdapter
{

	ArrayList<TWDataInfo> list;
	Context context;
	/**
	 * Scratch field that getView overwrites with the current row, so it holds no lasting state.
	 */
	TWDataInfo info;

	public SendTimeAdapter(Context context) {
		this.context = context;
		info =  new TWDataInfo();
		list = new ArrayList<TWDataInfo>();
	}
	/**
	 * Stays 0 until fristPagNo sets it to 1; nextPageNo then returns 2, 3 and so on.
	 */
	int pageNo = 0;

	public int fristPagNo() {
		return pageNo = 1;
	}

	/**
	 * Copies the entries into the adapter's own list. A null argument leaves the list empty.
	 */
	public void setDatas(List<TWDataInfo> datas) {
		list.clear();
		if (datas != null) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	public void addDatas(List<TWDataInfo> datas) {

		if (datas != null) {
			list.addAll(datas);
			notifyDataSetChanged();
		}
	}
	/**
	 * Sets "is_check" to 1 on the row at index id and to 0 on all others; an id outside 0..size-1
	 * leaves every row at 0. It changes flags only and does not notify the view, so the colours
	 * update on the next redraw.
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// Inflates the row and stores its holder only when no recycled view is offered; a reused
		// view gets its holder back from the tag.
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
		// A missing key counts the same as any value other than 1 and gives grey text. Both
		// branches set a colour, so a recycled row never keeps its old one.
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
		holder.tv1.setText(info.getString("time_quantum"));
		return view;
	}

	class ViewHolder {
		TextView tv1;
	}
}
