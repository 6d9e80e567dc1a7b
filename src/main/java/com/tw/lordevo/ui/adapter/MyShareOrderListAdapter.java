/*
 * Lists shared orders. Each row shows the channel, status text, share time and a nested list of
 * the order's items drawn by ShareOrderListItemAdapter. Before passing the items to the nested
 * adapter, the row copies the order's amount and payer name into the first item. A tap on a row
 * sends a Message to the Handler carrying the row position. The same Handler is also given to
 * every nested adapter. Paging follows getFirstPage, then getNextPage paired with addData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class MyShareOrderListAdapter extends RecyclerView.Adapter<MyShareOrderListAdapter.ShareOrderListViewHolder> {
    Context mContext;
    Handler mHandler;
    List<TWDataInfo> mList;
    int page;


    public MyShareOrderListAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.mHandler = handler;
    }

    /**
     * Replaces the list and refreshes. The list must be non-null for getItemCount, and it must be
     * mutable if addData will append to it.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = null;
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Lets the Handler turn the arg1 of a tap message back into its order.
     */
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        return ++page;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ShareOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_share_order_list_adapter, parent, false);
        return new ShareOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareOrderListViewHolder holder, final int position) {
        // 3.获取当前数据model
        final TWDataInfo info = mList.get(position);
        holder.msola_channel.setText(info.getString("registre_type"));
        holder.msola_orderstatue.setText(info.getString("order_status_desc"));
        // Both branches set a color, so a recycled holder never keeps the red color of an earlier
        // status-3 row.
        if (info.getInt("orderstatus") == 3) {
            holder.msola_orderstatue.setTextColor(Color.RED);
        } else {
            holder.msola_orderstatue.setTextColor(Color.BLACK);
        }
        String time = mContext.getResources().getString(R.string.order_stay_my_share_time);
        holder.msola_time.setText(time.replace("{1}", info.getString("share_date")));

        // A new layout manager and nested adapter are created on every bind, so the nested list
        // never shows the previous order's items.
        holder.my_share_order_list_rv_item_rv.setLayoutManager(new LinearLayoutManager(mContext));
        ShareOrderListItemAdapter shareOrderListItemAdapter = new ShareOrderListItemAdapter(mContext, mHandler);
        holder.my_share_order_list_rv_item_rv.setAdapter(shareOrderListItemAdapter);
        // The "items" value must be an ArrayList of TWDataInfo, or this cast throws
        // ClassCastException.
        ArrayList<TWDataInfo> lists = (ArrayList<TWDataInfo>) info.get("items");
        if (lists != null) {
            // When items are present the list must be non-empty, since get(0) on an empty list
            // throws IndexOutOfBoundsException. Only the first item receives the amount and payer
            // name.
            TWDataInfo twDataInfo = lists.get(0);
            twDataInfo.put("amount", info.getString("amount"));
            twDataInfo.put("payername", info.getString("payername"));
            // Passes the outer row's position along with the items.
            shareOrderListItemAdapter.setNewData(lists, position);
        }

        holder.msola_ll.setOnClickListener(new View.OnClickListener() {//点击整个item
            @Override
            public void onClick(View view) {
                // Message.obtain returns a cleared message, so what stays 0 and only arg1
                // identifies the tapped row.
                Message msg = Message.obtain();
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });

    }


    /**
     * Caches the row container, the three text views and the nested RecyclerView for the order's
     * items.
     */
    class ShareOrderListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msola_ll;
        TextView msola_channel;
        TextView msola_orderstatue;
        TextView msola_time;
        RecyclerView my_share_order_list_rv_item_rv;


        ShareOrderListViewHolder(View itemView) {
            super(itemView);
            msola_ll = itemView.findViewById(R.id.msola_ll);
            msola_channel = itemView.findViewById(R.id.msola_channel);
            msola_orderstatue = itemView.findViewById(R.id.msola_orderstatue);
            msola_time = itemView.findViewById(R.id.msola_time);
            my_share_order_list_rv_item_rv = itemView.findViewById(R.id.my_share_order_list_rv_item_rv);
        }
    }
}
