/*
 * Lists delivery addresses, showing consignee, phone and area plus address, with a marker for the
 * default address. Every tap is forwarded to the owning screen's Handler instead of being handled
 * here. Each of the four tappable views sends a Message whose what is that view's id and whose
 * arg1 is the row position, so the Handler tells the actions apart by id. "isdefault" is kept as
 * the string "true" or "false". Binding fills in a missing value as "false", and getSelected
 * returns the first row marked "true".
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDeliverRvAdapter extends RecyclerView.Adapter<MyDeliverRvAdapter.CheckViewHolder> {
    private final Context mContext;
    /**
     * Starts as null. getItemCount tolerates that, but addData and getSelected need setNewData to
     * have run first.
     */
    private List<TWDataInfo> mList;
    private final Handler handler;
    private int page;
    private Intent intent;

    public MyDeliverRvAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        this.handler = handler;
    }

    /**
     * Replaces the list and refreshes. The rows are rebound, so the positions captured by the
     * click listeners stay in step with the new list.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = null;
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be non-null and mutable.
     */
    public void addData(ArrayList<TWDataInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * The first row whose "isdefault" is "true" wins, and -1 means none. Rows that have never been
     * bound may still lack the key, because the "false" default is only written during binding.
     */
    public int getSelected() {
        int selected = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getString("isdefault").equals("true")) {
                selected = i;
                break;
            }
        }
        return selected;
    }

    /**
     * Resets the page counter to 1. Each later getNextPage returns 2, 3 and so on.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        return ++page;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_delivery_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        final TWDataInfo tw = mList.get(position);

        holder.my_delivery_adapter_name.setText(tw.getString("consignee"));

        holder.my_delivery_adapter_phone.setText(tw.getString("phone"));

        // Area name and address are joined with no separator.
        holder.my_delivery_adapter_addr.setText(tw.getString("areaname") + tw.getString("address"));

        // Writes the default into the data item itself, so later equality checks on this row,
        // including in getSelected, see "false" rather than a missing key.
        if (!tw.containsKey("isdefault"))
            tw.put("isdefault", "false");

        // Only the exact string "true" shows the selected icon; any other value shows the
        // unselected one.
        if (tw.getString("isdefault").equals("true")) {
            holder.my_delivery_adapter_choose.setBackgroundResource(R.mipmap.pay_btn_choose_sel3); //选中
        } else
            holder.my_delivery_adapter_choose.setBackgroundResource(R.mipmap.pay_btn_choose_nor3); //未选中

        holder.my_delivery_adapter_edit.setOnClickListener((v) -> {
            Message msg = Message.obtain();
            msg.what = R.id.my_delivery_adapter_edit;
            // Carries the position at bind time. Both data setters call notifyDataSetChanged, so a
            // change made through them rebinds rows and refreshes this value.
            msg.arg1 = position;
            handler.sendMessage(msg);
        });

        holder.my_delivery_adapter_choose_ll.setOnClickListener((v) -> {
            Message msg = Message.obtain();
            msg.what = R.id.my_delivery_adapter_choose_ll;
            msg.arg1 = position;
            handler.sendMessage(msg);
        });

        holder.my_delivery_adapter_del.setOnClickListener((v) -> {
            Message msg = Message.obtain();
            msg.what = R.id.my_delivery_adapter_del;
            msg.arg1 = position;
            handler.sendMessage(msg);
        });

        holder.my_delivery_adapter_ll.setOnClickListener((v) -> {
            Message msg = Message.obtain();
            msg.what = R.id.my_delivery_adapter_ll;
            msg.arg1 = position;
            handler.sendMessage(msg);
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's text views, the default-marker icon and its tap area, and the whole-row
     * container.
     */
    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView my_delivery_adapter_name;
        TextView my_delivery_adapter_phone;
        TextView my_delivery_adapter_addr;
        TextView my_delivery_adapter_edit;
        LinearLayout my_delivery_adapter_choose_ll;
        ImageView my_delivery_adapter_choose;
        TextView my_delivery_adapter_del;
        ConstraintLayout my_delivery_adapter_ll;

        CheckViewHolder(View view) {
            super(view);
            my_delivery_adapter_name = view.findViewById(R.id.my_delivery_adapter_name);
            my_delivery_adapter_phone = view.findViewById(R.id.my_delivery_adapter_phone);
            my_delivery_adapter_addr = view.findViewById(R.id.my_delivery_adapter_addr);
            my_delivery_adapter_edit = view.findViewById(R.id.my_delivery_adapter_edit);
            my_delivery_adapter_choose_ll = view.findViewById(R.id.my_delivery_adapter_choose_ll);
            my_delivery_adapter_choose = view.findViewById(R.id.my_delivery_adapter_choose);
            my_delivery_adapter_del = view.findViewById(R.id.my_delivery_adapter_del);
            my_delivery_adapter_ll = view.findViewById(R.id.my_delivery_adapter_ll);
        }
    }
}
