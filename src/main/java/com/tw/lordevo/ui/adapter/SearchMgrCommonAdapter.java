/*
 * Lists search suggestion rows, each showing its "keyword". An optional second label appears only
 * when the row carries a "title". A tap on a row posts a message to the Handler given at
 * construction, with what set to the row layout id and arg1 set to the row index. The adapter
 * holds the caller's list and appends to it for paging, and it keeps a separate page counter that
 * the caller resets and advances.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchMgrCommonAdapter extends RecyclerView.Adapter<SearchMgrCommonAdapter.TxListViewHolder> {

    private final Context mContext;
    /**
     * May be null. Taps are then ignored instead of posted.
     */
    private final Handler mHandler;
    /**
     * This is the caller's list, not a copy. It stays null until setNewData runs, and getItemCount
     * reports 0 while it is null.
     */
    private ArrayList<TWDataInfo> mList;

    private int pageNo = 0;

    public SearchMgrCommonAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Keeps a reference to the passed list, so later addData calls also grow the caller's list.
     */
    public void setNewData(ArrayList<TWDataInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Does nothing before setNewData has supplied a list, so the first page must go through
     * setNewData.
     */
    public void addData(List<TWDataInfo> mList) {
        if (this.mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Resets paging to 1; getNextPage then returns 2, 3 and so on.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_mgr_common_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TxListViewHolder txListViewHolder, final int i) {
        TWDataInfo info = mList.get(i);
        txListViewHolder.search_mgr_common_adapter_tv.setText(info.getString("keyword"));
        // Only the presence of the "title" key is checked. When it is absent the label is hidden
        // with GONE, so a recycled row does not keep an old title.
        if (info.containsKey("title")) {
            txListViewHolder.search_mgr_common_adapter_active_tv.setText(info.getString("title"));
            txListViewHolder.search_mgr_common_adapter_active_tv.setVisibility(View.VISIBLE);
        } else {
            txListViewHolder.search_mgr_common_adapter_active_tv.setVisibility(View.GONE);
        }
        // Uses the index i from binding time, which the receiver can pass to getItem to fetch the
        // tapped row.
        txListViewHolder.search_mgr_common_adapter_cl.setOnClickListener(v -> {
            Message msg = Message.obtain();
            msg.what = R.id.search_mgr_common_adapter_cl;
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
        ConstraintLayout search_mgr_common_adapter_cl;
        TextView search_mgr_common_adapter_tv;
        TextView search_mgr_common_adapter_active_tv;

        TxListViewHolder(View itemView) {
            super(itemView);
            search_mgr_common_adapter_cl = itemView.findViewById(R.id.search_mgr_common_adapter_cl);
            search_mgr_common_adapter_tv = itemView.findViewById(R.id.search_mgr_common_adapter_tv);
            search_mgr_common_adapter_active_tv = itemView.findViewById(R.id.search_mgr_common_adapter_active_tv);
        }
    }
}
