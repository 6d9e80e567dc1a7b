/*
 * Shows a row of check-in day cells whose count comes from the list passed to setNewData; the item
 * contents are never read. Each bound cell is resized to one eighth of the screen width. Every
 * cell except the last shows its trailing image view.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class CheckIn2CheckInAdapter extends RecyclerView.Adapter<CheckIn2CheckInAdapter.CheckViewHolder> {
    Intent intent;
    private List<TWDataInfo> mList;
    private final Context mContext;
    private boolean[] isCheckBox;


    public CheckIn2CheckInAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Swaps in the caller's list reference without copying it, then rebinds every row. Passing
     * null shows nothing, because getItemCount treats a null list as zero items.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = null;
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_in2_check_in_adapter, parent, false);
        return new CheckViewHolder(view);
    }
/**
 * 绑定列表数据
 */
    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        TWDataInfo twDataInfo = mList.get(position);

        ViewGroup.LayoutParams params = holder.ci2ci_ll.getLayoutParams();
        // The width is the screen width divided by 8 using integer division. For example, 1080 px
        // gives 135 px per cell, so eight cells span one screen and any remainder pixels are
        // dropped.
        params.width = RxDeviceTool.getScreenWidth(mContext) / 8;//n等分
        holder.ci2ci_ll.setLayoutParams(params);

        // Both branches must set the visibility because holders are recycled, so a view reused
        // from the last slot would otherwise keep GONE. The last cell uses GONE so its image takes
        // no space.
        if (position != mList.size() - 1) {
            holder.ci2ci_right_iv.setVisibility(View.VISIBLE);
        } else {
            holder.ci2ci_right_iv.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ci2ci_ll;
        ImageView ci2ci_right_iv;

        CheckViewHolder(View itemView) {
            super(itemView);
            ci2ci_ll = itemView.findViewById(R.id.ci2ci_ll);
            ci2ci_right_iv = itemView.findViewById(R.id.ci2ci_right_iv);

        }
    }

}
