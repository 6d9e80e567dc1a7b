/*
 * Shows saved goods in a RecyclerView with optional checkboxes for multi-select. isCheckBox is a
 * boolean array parallel to mList, with one flag per row, and each data change, mode switch or
 * select-all rebuilds or refills it. getIsChecked then reads it to return the ids of checked rows
 * as a comma-separated String. Tapping a row opens ShowGoodsActivity for that product, and
 * getFirstPage and getNextPage track the page to load next.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.ArrayList;

/**
 * 浏览收藏-收藏商品数据适配器
 */
public class BrowseSaveAdapter extends RecyclerView.Adapter<BrowseSaveAdapter.CheckViewHolder> {
    private final Context mContext;
    private ArrayList<TWDataInfo> mList;
    /**
     * Check state per row, indexed like mList; the two must be the same length, or binding or
     * getIsChecked reads out of range.
     */
    private boolean[] isCheckBox;
    private int page;
    /**
     * 0 hides the checkboxes and any other value shows them.
     */
    private int isCheckBoxShow;
    Intent intent;

    /**
     * The constructor allocates isCheckBox all false, sized to the given list.
     */
    public BrowseSaveAdapter(Context context, ArrayList<TWDataInfo> list) {
        mContext = context;
        mList = list;
        isCheckBox = new boolean[list == null ? 0 : list.size()];
    }

    /**
     * The old check state is thrown away and sized to the new list; list must not be null here.
     */
    public void setData(ArrayList<TWDataInfo> list) {
        mList = null;
        mList = list;
        isCheckBox = new boolean[list.size()];
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
        notifyDataSetChanged();

    }

    /**
     * Appends to mList, so it must already be set.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
        // Notify only schedules a rebind for the next layout pass, so this array is the right size
        // by the time rows read it; any selection made before the new page arrives is lost.
        isCheckBox = new boolean[mList.size()]; // 初始化check状态数组
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false; // 初始化所有Item的check状态为false
        }
    }

    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        return ++page;
    }

    /**
     * Switching modes always clears every selection, so a list shown again starts unchecked.
     */
    public void setIsCheckBoxShow(int isShow) {
        isCheckBoxShow = isShow;
        isCheckBox = null;
        isCheckBox = new boolean[mList.size()]; // 初始化check状态数组
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false; // 初始化所有Item的check状态为false
        }
        notifyDataSetChanged();
    }

    /**
     * Only flips the flags that already exist; the array length stays the same.
     */
    public void setAllCheckBox(boolean checked) {
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = checked;
        }
        notifyDataSetChanged();
    }

    // 将选择的数据返回
    public String getIsChecked() {
        // Checked rows are joined in list order, e.g. rows 0 and 2 with ids "5" and "9" give
        // "5,9"; with none checked the result is "".
        String isCheckedAll = "";
        for (int i = 0; i < isCheckBox.length; i++) {
            if (isCheckBox[i]) {
                if (isCheckedAll.equals("")) {
                    isCheckedAll = mList.get(i).getString("id");
                } else {
                    isCheckedAll = isCheckedAll + "," + mList.get(i).getString("id");
                }
            }
        }
        return isCheckedAll;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.browse_save_item, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int i) {
        final TWDataInfo twDataInfo = mList.get(i);
        Glide.with(mContext).load(twDataInfo.getString("image")).into(holder.browse_icon);
        holder.browse_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag for the position captured when this row was bound; the
                // checkbox's own state flips on its own tap.
                isCheckBox[i] = !isCheckBox[i];
            }
        });
        // When hidden, the box is also unchecked, but the flag from isCheckBox is applied just
        // below.
        if (isCheckBoxShow == 0) {
            holder.browse_cb.setVisibility(View.GONE);
            holder.browse_cb.setChecked(false);
        } else {
            holder.browse_cb.setVisibility(View.VISIBLE);
        }

        // Rebinding restores each row's check state from the array, because a recycled holder may
        // carry another row's state.
        holder.browse_cb.setChecked(isCheckBox[i]);
        holder.browse_cb.setOnCheckedChangeListener(null);

        holder.browse_name.setText(twDataInfo.getString("name"));
        holder.browse_price_tv1.setText(mContext.getResources().getString(R.string.retail_price) + twDataInfo.getString("price"));
        holder.browse_price_tv2.setText(twDataInfo.getString("price"));
        holder.browse_price_tv3.setText(twDataInfo.getString("member_price"));
        // Only the first activity entry decides the badge. Types 1, 2 and 3 each pick an icon. Any
        // other type clears the badge.
        ArrayList activity_item_list = (ArrayList) twDataInfo.get("activity_item");
        if (activity_item_list != null) {
            TWDataInfo activity_item = (TWDataInfo) activity_item_list.get(0);
            int type = activity_item.getInt("type");
            if (type == 1) {
                Glide.with(mContext).load(R.drawable.icon_miaosha).into(holder.browse_active_iv);
            } else if (type == 2) {
                Glide.with(mContext).load(R.drawable.icon_baokuan).into(holder.browse_active_iv);
            } else if (type == 3) {
                Glide.with(mContext).load(R.drawable.icon_xianshi).into(holder.browse_active_iv);
            } else {
                Glide.with(mContext).load("").into(holder.browse_active_iv);
            }
        } else {
            Glide.with(mContext).load("").into(holder.browse_active_iv);
        }
        // Opening the product passes its id as "productid" and a fixed status of 1.
        holder.browse_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", twDataInfo.getString("id"));
                bundle.putInt("status", 1);

                ShowGoodsActivity.open(mContext, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout browse_ll;
        CheckBox browse_cb;
        ImageView browse_icon;
        ImageView browse_active_iv;
        TextView browse_name;
        TextView browse_price_tv1;
        TextView browse_price_tv2;
        TextView browse_price_tv3;

        CheckViewHolder(View itemView) {
            super(itemView);
            this.browse_ll = itemView.findViewById(R.id.browse_ll);
            this.browse_cb = itemView.findViewById(R.id.browse_cb);
            this.browse_icon = itemView.findViewById(R.id.browse_icon);
            this.browse_name = itemView.findViewById(R.id.browse_name);
            this.browse_price_tv1 = itemView.findViewById(R.id.browse_price_tv1);
            this.browse_price_tv2 = itemView.findViewById(R.id.browse_price_tv2);
            this.browse_price_tv3 = itemView.findViewById(R.id.browse_price_tv3);
            this.browse_active_iv = itemView.findViewById(R.id.browse_active_iv);
        }
    }
}
