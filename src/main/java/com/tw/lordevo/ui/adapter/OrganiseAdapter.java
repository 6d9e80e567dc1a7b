/*
 * Backs a list of stores in which each row shows "sto_name" and "sto_address", both passed through
 * TWUtil.nvlString. A row tap sends the Handler a Message with what = 313 and the row position
 * boxed in obj. setData appends items while addData replaces them. A separate page counter is set
 * by fristPagNo and moved by nextPageNo and prePageNo.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;

import java.util.ArrayList;
import java.util.List;

public class OrganiseAdapter extends BaseAdapter {

	private final Context mContext;

	private TWDataInfo info;

	public OrganiseAdapter(Context context, DisplayImageOptions options, Handler mHandler) {
		super();
		this.options = options;
		lists = new ArrayList<TWDataInfo>();
		this.mContext = context;
		this.handler = mHandler;
	}

	public OrganiseAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	/**
	 * Appends without clearing, unlike addData; a null argument adds nothing.
	 */
	public void setData(ArrayList<TWDataInfo> datas){
		if (datas != null) {
			lists.addAll(datas);
		}
	}

	public void addData(ArrayList<TWDataInfo> datas) {
		lists.clear();
		if (datas != null) {
			lists.addAll(datas);
		}
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Starts at 0 until fristPagNo sets it to 1; no bounds are applied, so prePageNo called at 1
	 * returns 0 and further calls go negative.
	 */
	private int pageNo = 0;

	public int fristPagNo() {
		pageNo = 1;
		return pageNo;
	}

	/**
	 * Increments before returning, so after fristPagNo two calls return 2 and then 3.
	 */
	public int nextPageNo() {
		pageNo++;
		return pageNo;
	}

	public int prePageNo() {
		pageNo--;
		return pageNo;
	}

	public int getPagNo() {
		return pageNo;
	}

	class Holder {
		public TextView marketprice;
		public TextView title;
		public TextView tv_addr;
		public ImageView iv;
		public LinearLayout llayout;
	}

	private List<TWDataInfo> lists;

    private DisplayImageOptions options;

	private Handler handler;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_organise, null);
			holder = new Holder();
			holder.llayout = (LinearLayout) convertView.findViewById(R.id.llayout);
			holder.title = (TextView) convertView.findViewById(R.id.text_title4);
			holder.tv_addr=(TextView)convertView.findViewById(R.id.tv_addr);
			holder.iv = (ImageView) convertView.findViewById(R.id.image4);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// This field is overwritten on every bind, so it holds the most recently bound row, not
		// the clicked one.
		info = lists.get(position);
		holder.title.setText(TWUtil.nvlString(info.getString("sto_name")));
		holder.tv_addr.setText(TWUtil.nvlString(info.getString("sto_address")));


		// A new listener is set on every bind, so the captured position always matches the row
		// currently shown in this recycled view.
		holder.llayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Message message = new Message();
				message.obj = position;
				message.what = 313;
				handler.sendMessage(message);
			}
		});



		return convertView;

	}

}
