/*
 * Lists earlier search keywords, one text view per row. A tap on a row posts a message to the
 * Handler given at construction, with what set to the row container id and arg1 set to the row
 * index. The list passed to setNewData is held directly, and addData appends to that same list.
 * Paging is tracked by a counter that getFirstPage resets to 1 and getNextPage increments.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索模块历史搜索RecyclerViewAdapter
 */
public class SearchMgrHistoryAdapter extends RecyclerView.Adapter<SearchMgrHistoryAdapter.TxListViewHolder> {

    private final Context mContext;
    /**
     * May be null, in which case taps send nothing.
     */
    private final Handler mHandler;
    private ArrayList<TWDataInfo> mList;

    private int pageNo = 0;

    public SearchMgrHistoryAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void setNewData(ArrayList<TWDataInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Ignored until setNewData has given a list, because it appends into the held list rather than
     * creating one.
     */
    public void addData(List<TWDataInfo> mList) {
        if (this.mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Starts paging at 1; each later getNextPage returns the next number, for example 2 and then
     * 3.
     */
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_mgr_history_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TxListViewHolder txListViewHolder, final int i) {
        TWDataInfo info = mList.get(i);

        txListViewHolder.search_mgr_history_adapter_tv.setText(info.getString("keyword"));

        // The tapped row index i becomes arg1, so the receiver can look the entry up with getItem.
        txListViewHolder.search_mgr_history_adapter_cl.setOnClickListener(v -> {
            Message msg = Message.obtain();
            msg.what = R.id.search_mgr_history_adapter_cl;
            msg.arg1 = i;
            if (mHandler != null)
                mHandler.sendMessage(msg);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        FrameLayout search_mgr_history_adapter_cl;
        TextView search_mgr_history_adapter_tv;

        TxListViewHolder(View itemView) {
            super(itemView);
            search_mgr_history_adapter_cl = itemView.findViewById(R.id.search_mgr_history_adapter_cl);
            search_mgr_history_adapter_tv = itemView.findViewById(R.id.search_mgr_history_adapter_tv);
        }
    }
}
