/*
 * Shows a record's add_properties entries as one text view per item, each displaying its
 * add_propertity value. SearchForMainLAdapter creates one of these per row inside a horizontal
 * RecyclerView and fills it through setNewData.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class SearchForMainLRvAdapter extends RecyclerView.Adapter<SearchForMainLRvAdapter.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    /**
     * Starts at 0, so the first getNextPage call returns 1.
     */
    private int pageNo = 0;

    public SearchForMainLRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list by reference and rebinds all items; a null list shows nothing because
     * getItemCount then returns 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Throws when no list is set or the index is out of range.
     */
    public TWDataInfo getItem(int index) {
        return mList.get(index);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.search_for_main_l_rv_adapter, parent, false);
        return new TxListViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(@NonNull TxListViewHolder holder, int position) {

        TWDataInfo info = mList.get(position);

        holder.search_for_main_l_rv_adapter_tv.setText(info.getString("add_propertity"));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView search_for_main_l_rv_adapter_tv;

        TxListViewHolder(@NonNull View itemView) {
            super(itemView);
            search_for_main_l_rv_adapter_tv = itemView.findViewById(R.id.search_for_main_l_rv_adapter_tv);
        }
    }
}
