/*
 * Shows a row of check-in day cells, each about a seventh of the usable screen width, with the
 * day's "+points" and its date. setNewData supplies the days, the count of days already checked in
 * and a style type, then redraws. The cell at index count−1 shows the checked badge and progress
 * icon in place of the points text. sign_type picks which drawable and color that badge uses.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class CheckIn2Adapter extends RecyclerView.Adapter<CheckIn2Adapter.CheckViewHolder> {

    // 上下文
    private final Context mContext;

    private List<TWDataInfo> mList;

    /**
     * Only the value 1 selects the fillet_check_in3_checked2 background and c_95734b text. Any
     * other value gets the plain style.
     */
    private int sign_type;

    /**
     * Count of days checked in. Zero or less marks no cell.
     */
    private int check_in2_data;

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView check_in3_adapter_checked_tv;
        TextView check_in3_adapter_wb_tv;
        TextView check_in3_date_tv;
        //签到加进度条
        ImageView check_in3_adapter_progress_icon;

        ConstraintLayout check_in2_adapter_cl;


        CheckViewHolder(View itemView) {
            super(itemView);

            check_in2_adapter_cl = itemView.findViewById(R.id.check_in2_adapter_cl);

            check_in3_adapter_checked_tv = itemView.findViewById(R.id.check_in3_adapter_checked_tv);

            check_in3_adapter_wb_tv = itemView.findViewById(R.id.check_in3_adapter_wb_tv);
            check_in3_adapter_progress_icon = itemView.findViewById(R.id.check_in3_adapter_progress_icon);

            check_in3_date_tv = itemView.findViewById(R.id.check_in3_date_tv);
        }
    }

    public CheckIn2Adapter(Context context) {
        mContext = context;
    }

    /**
     * All three values are stored together before one full redraw, so the marked index and style
     * always match the new list.
     */
    public void setNewData(List<TWDataInfo> list, int checkInDay, int signType) {
        mList = list;
        check_in2_data = checkInDay;
        sign_type = signType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.check_in2_adapter, viewGroup, false);
        return new CheckViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder checkViewHolder, int i) {

        // 每项宽度为屏幕宽度减去48dp后的七分之一
        int mScreenWidth = RxDeviceTool.getScreenWidth(mContext);
        // Example: if the screen is 1080 px and 48 dp is 144 px, 936 px remain and each cell gets
        // 936 / 7 = 133 px. Integer division drops the remainder.
        int px = TWUtil.dpTopx(mContext, 48);
        int availableWidth = mScreenWidth - px;
        int itemWidth = availableWidth / 7;
        // The width is set again on every bind. It is the same for every cell, so a reused cell
        // never keeps another size.
        ViewGroup.LayoutParams layoutParams = checkViewHolder.check_in2_adapter_cl.getLayoutParams();
        layoutParams.width = itemWidth;
        checkViewHolder.check_in2_adapter_cl.setLayoutParams(layoutParams);

        final TWDataInfo twDataInfo = mList.get(i);


        checkViewHolder.check_in3_adapter_wb_tv.setText("+" + twDataInfo.getString("point"));
        checkViewHolder.check_in3_date_tv.setText(twDataInfo.getString("signin_date"));

        // Hidden first so that only the marked-day branch below can turn it on.
        checkViewHolder.check_in3_adapter_progress_icon.setVisibility(View.GONE);

        // The style is applied to every cell, even ones where the badge ends up hidden.
        if (sign_type == 1) {
            checkViewHolder.check_in3_adapter_checked_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_check_in3_checked2));
            checkViewHolder.check_in3_adapter_checked_tv.setTextColor(mContext.getResources().getColor(R.color.c_95734b));


        } else {
            checkViewHolder.check_in3_adapter_checked_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_check_in3_checked));
            checkViewHolder.check_in3_adapter_checked_tv.setTextColor(mContext.getResources().getColor(R.color.c_bebebe));
        }


        if (check_in2_data > 0) {
            // Example: a count of 3 marks index 2, the third cell. INVISIBLE keeps the points
            // text's space, so the marked cell keeps its layout.
            if (i == (check_in2_data - 1)) {
                checkViewHolder.check_in3_adapter_checked_tv.setVisibility(View.VISIBLE);
                checkViewHolder.check_in3_adapter_progress_icon.setVisibility(View.VISIBLE);
                checkViewHolder.check_in3_adapter_wb_tv.setVisibility(View.INVISIBLE);

            } else {
                // The explicit resets undo the marked state on a reused cell.
                checkViewHolder.check_in3_adapter_progress_icon.setVisibility(View.GONE);
                checkViewHolder.check_in3_adapter_checked_tv.setVisibility(View.GONE);
                checkViewHolder.check_in3_adapter_wb_tv.setVisibility(View.VISIBLE);
            }
        } else {
            // With no check-ins, every cell shows only its points.
            checkViewHolder.check_in3_adapter_checked_tv.setVisibility(View.GONE);
            checkViewHolder.check_in3_adapter_progress_icon.setVisibility(View.GONE);
            checkViewHolder.check_in3_adapter_wb_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An adapter with no list yet shows no cells.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }
}
