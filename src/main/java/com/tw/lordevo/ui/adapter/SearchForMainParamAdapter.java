/*
 * Shows filter parameters as a RecyclerView list in which a tapped row becomes the marked one. A
 * row counts as marked when its "ischeck" value is 1, and each row swaps between a plain and a
 * highlighted text view to show this. A tap clears the first marked row, marks the tapped row and
 * redraws, then posts a message to the Handler given to setNewData. The page counter is separate
 * from the list and only counts pages for the caller.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选RecyclerViewAdapter
 */
public class SearchForMainParamAdapter extends RecyclerView.Adapter<SearchForMainParamAdapter.TxListViewHolder> {

    private final Context mContext;
    private Handler mHandler;
    /**
     * Holds the caller's own list rather than a copy, so addData and the selection flags change
     * that list.
     */
    private List<TWDataInfo> mList;

    /**
     * Stays 0 until getFirstPage sets it to 1; after that getNextPage returns 2, 3 and so on.
     */
    private int pageNo = 0;

    public SearchForMainParamAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sets the Handler as well as the data, so a tap only reaches the caller once this has run.
     */
    public void setNewData(ArrayList<TWDataInfo> mList, Handler mHandler) {
        this.mList = mList;
        this.mHandler = mHandler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Stops at the first row it finds with "ischeck" 1, which keeps a single mark when the list
     * starts with at most one. Example: with row 1 marked, tapping row 3 clears row 1, marks row 3
     * and redraws both.
     */
    private void selectParam(int index) {
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo twDataInfo = mList.get(i);
            if (twDataInfo.getInt("ischeck") == 1) {
                twDataInfo.put("ischeck", 0);
                break;
            }
        }
        mList.get(index).put("ischeck", 1);
        notifyDataSetChanged();
    }

    /**
     * Clears only the first marked row and then redraws, so every row goes back to the plain text
     * view.
     */
    public void resetParam() {
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo twDataInfo = mList.get(i);
            if (twDataInfo.getInt("ischeck") == 1) {
                twDataInfo.put("ischeck", 0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_for_main_param_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TxListViewHolder txListViewHolder, int i) {
        TWDataInfo info = mList.get(i);
        // Any "ischeck" value other than 0 shows the highlighted view, and both views carry the
        // same "p_name" text.
        if (info.getInt("ischeck") == 0) {
            txListViewHolder.search_for_main_param_adapter_tv.setVisibility(View.VISIBLE);
            txListViewHolder.search_for_main_param_adapter_selected_tv.setVisibility(View.GONE);
        } else {
            txListViewHolder.search_for_main_param_adapter_tv.setVisibility(View.GONE);
            txListViewHolder.search_for_main_param_adapter_selected_tv.setVisibility(View.VISIBLE);
        }
        txListViewHolder.search_for_main_param_adapter_tv.setText(info.getString("p_name"));
        txListViewHolder.search_for_main_param_adapter_selected_tv.setText(info.getString("p_name"));
        // The listener keeps the bound index i. The mark is set before the message is sent, so the
        // Handler reads an already updated list; arg1 is the row index and what is the text view
        // id.
        txListViewHolder.search_for_main_param_adapter_tv.setOnClickListener(v -> {
            selectParam(i);
            Message msg = Message.obtain();
            msg.what = R.id.search_for_main_param_adapter_tv;
            msg.arg1 = i;
            mHandler.sendMessage(msg);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView search_for_main_param_adapter_tv;
        TextView search_for_main_param_adapter_selected_tv;

        TxListViewHolder(View itemView) {
            super(itemView);
            search_for_main_param_adapter_tv = itemView.findViewById(R.id.search_for_main_param_adapter_tv);
            search_for_main_param_adapter_selected_tv = itemView.findViewById(R.id.search_for_main_param_adapter_selected_tv);
        }
    }
}
