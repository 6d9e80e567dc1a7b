/*
 * Shows a list of TWDataInfo records, one TextView per row filled from the record's "maidian"
 * value. setNewData swaps in the caller's list and redraws every row, and a null list shows no
 * rows.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class GoodsDetailSharePicRvAdapter extends RecyclerView.Adapter<GoodsDetailSharePicRvAdapter.CheckViewHolder> {
    class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView gdspra_tv;

        CheckViewHolder(View itemView) {
            super(itemView);
            gdspra_tv = itemView.findViewById(R.id.gdspra_tv);
        }
    }


    private final Context mContext;

    private int isCheckBoxShow;
    private List<TWDataInfo> mList;
    private boolean isCheckBox[];
    Intent intent;
    private int page;


    public GoodsDetailSharePicRvAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Keeps the caller's list object, so later changes to it show up on the next bind.
     */
    public void setNewData(List<TWDataInfo> data) {
        mList = null;
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_share_pic_rv_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CheckViewHolder viewHolder, final int position) {
        TWDataInfo info = mList.get(position);
        viewHolder.gdspra_tv.setText(info.getString("maidian"));
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
