/*
 * Shows tutorial sections. Each row holds a section name and a nested vertical list that
 * WhirlpoolClassBcAdapter fills from the section's "bottom_ac_notices". setNewData copies the
 * sections, addData appends to them, and a page counter tracks paging for the caller.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习教程
 */
public class WhirlpoolClassBtAdapter extends RecyclerView.Adapter<WhirlpoolClassBtAdapter.CheckViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;
    Intent intent;

    public WhirlpoolClassBtAdapter(Context context) {
        mContext = context;
    }

    /**
     * The handler parameter is accepted but not stored. The data must be non-null, because it is
     * copied with addAll.
     */
    public void setNewData(List<TWDataInfo> data, Handler handler) {
        mList = new ArrayList<>();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Requires setNewData to have run first, because it creates mList.
     */
    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Stays 0 until getFristPageNo sets it to 1. After that reset, getNextPageNo returns 2.
     */
    private int page;

    public int getFristPageNo() {
        page = 1;
        return 1;
    }

    public int getNextPageNo() {
        return ++page;
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }


    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.whp_class_bt_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);
        holder.wcbta_tv.setText(item.getString("bottom_ac_name"));

        // Every bind creates a new layout manager and inner adapter, so a recycled row never keeps
        // the previous section's entries.
        holder.wcbta_rv.setLayoutManager(new LinearLayoutManager(mContext));
        final WhirlpoolClassBcAdapter mAdapter = new WhirlpoolClassBcAdapter(mContext);
        holder.wcbta_rv.setAdapter(mAdapter);
        // The value must be a List of TWDataInfo. The cast does not check the element type, so a
        // wrong element type fails only later, inside the inner adapter.
        List<TWDataInfo> mMbList = (List<TWDataInfo>) item.get("bottom_ac_notices");
        // If a section has no notices, the inner adapter's list stays null and it shows zero rows.
        if (mMbList != null) {
            mAdapter.setNewData(mMbList, null);
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {

        TextView wcbta_tv;
        RecyclerView wcbta_rv;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            wcbta_tv = (TextView) itemView.findViewById(R.id.wcbta_tv);
            wcbta_rv = (RecyclerView) itemView.findViewById(R.id.wcbta_rv);
        }
    }


}
