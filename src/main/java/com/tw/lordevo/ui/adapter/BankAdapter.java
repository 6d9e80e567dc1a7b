/*
 * Lists bank cards in a ListView-style BaseAdapter and reports taps on each row's cancel view to a
 * Handler. setDatas copies the given rows into the adapter's own list. getView recycles row views
 * through a tagged ViewHolder and shows each bank name with a masked card number. The isBJ flag
 * decides whether the cancel view is shown, and a tap posts message 1001 carrying the row position
 * as a String.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表数据适配器
 */
public class BankAdapter extends BaseAdapter {

	Context context;
	/**
	 * Scratch reference that getView overwrites with the row it is binding.
	 */
	TWDataInfo info;
	// 数据
	ArrayList<TWDataInfo> list;
	Handler handler;


	public BankAdapter(Context context,Handler handler) {
		this.context = context;
		info = new TWDataInfo();
		list = new ArrayList<>();
		this.handler = handler;
	}

	/**
	 * Rows are copied into this adapter's own list. A null argument still empties that list, and
	 * the change is notified in every case.
	 */
	public void setDatas(List<TWDataInfo> list_info){
		list.clear();

		if (list_info != null) {
			list.addAll(list_info);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 0 hides every row's cancel view and any other value shows it; setisBJ does not notify, so
	 * rows on screen change only when they are bound again.
	 */
	int isBJ = 0;
	public int setisBJ(int isBJ){
		return this.isBJ=isBJ;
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
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(context, R.layout.item_bank1, null);

			holder.tv1 = convertView.findViewById(R.id.bank_name);
			holder.tv2 = convertView.findViewById(R.id.care_number);
			holder.tv3 = convertView.findViewById(R.id.cancle_tv);

			// The holder rides on the view's tag, so a recycled convertView skips inflation and
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		info = list.get(position);

		holder.tv1.setText(info.getString("bank_name"));
		String strBRCard = info.getString("bank_cardno");
		// Only the last 4 characters are shown; a shorter number is shown whole.
		strBRCard = strBRCard.substring(Math.max(0, strBRCard.length() - 4));
		String bankCardNo = context.getResources().getString(R.string.card_num1).replace("{1}",strBRCard);
		holder.tv2.setText(bankCardNo);
		if (isBJ == 0){
			holder.tv3.setVisibility(View.GONE);
		}else {
			holder.tv3.setVisibility(View.VISIBLE);
		}

		// The tag is reset on each bind, because a recycled view would otherwise report its old
		// position.
		holder.tv3.setTag(position);
		holder.tv3.setOnClickListener(onclick);
		return convertView;
	}



	/**
	 * One listener is shared by all rows; it reads the row position from the tapped view's tag.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// An Integer tag 3 becomes the String "3" in msg.obj, so the receiver must parse it
			// back.
			String position = String.valueOf(v.getTag());
			Message msg = new Message();
			msg.what = 1001;
			msg.obj = position;
			handler.sendMessage(msg);
		}
	};

}
