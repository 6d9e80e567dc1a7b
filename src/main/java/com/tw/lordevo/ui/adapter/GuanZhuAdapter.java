/*
 * Shows a list of product records, each with a picture, a name, a retail-price line and an
 * optional activity badge, plus an optional selection mode. Selection is held in isCheckBox, a
 * boolean array that runs in step with mList by index. setData, addData and setIsCheckBoxShow each
 * rebuild that array to the current list size and clear every selection. getIsChecked turns the
 * flags into a comma-joined id string. The page counter moves only through getFirstPage and
 * getNextPage and is not tied to the list contents.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.ArrayList;

public class GuanZhuAdapter  extends RecyclerView.Adapter<GuanZhuAdapter.CheckViewHolder> {
    private final Context mContext;
    Intent intent;


    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout browse_ll;
        LinearLayout llSelect;
        ImageView ivSelect;
        ImageView browse_icon;
        TextView browse_name;
        TextView browse_price_tv1;
        ImageView browse_active_iv;

        CheckViewHolder(View itemView) {
            super(itemView);
            llSelect = itemView.findViewById(R.id.llSelect);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            browse_ll = itemView.findViewById(R.id.browse_ll);
            browse_icon = itemView.findViewById(R.id.browse_icon);
            browse_name = itemView.findViewById(R.id.browse_name);
            browse_price_tv1 = itemView.findViewById(R.id.browse_price_tv1);
            browse_active_iv = itemView.findViewById(R.id.browse_active_iv);
        }
    }

    private ArrayList<TWDataInfo> mList;
    /**
     * One flag per list position: isCheckBox[i] marks mList.get(i) as selected, so its length has
     * to match mList.size() whenever rows are bound.
     */
    private boolean[] isCheckBox;
    /**
     * 0 hides the selection column in onBindViewHolder, and any other value shows it.
     */
    private int isCheckBoxShow;
    /**
     * Page number handed back to the caller for paging requests; only getFirstPage and getNextPage
     * change it.
     */
    private int page;

    public GuanZhuAdapter(Context context, ArrayList<TWDataInfo> pDatas) {
        mContext = context;
        mList = pDatas;
        // A null list gives a zero-length flag array, so getIsChecked returns an empty string and
        // setAllCheckBox changes nothing.
        isCheckBox = new boolean[pDatas == null ? 0 : pDatas.size()];
    }

    public void setData(ArrayList<TWDataInfo> datas) {
        mList = null;
        mList = datas;
        // The new array matches the new list's size and drops any selection made on the old list.
        isCheckBox = new boolean[datas.size()];
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TWDataInfo> datas) {
        // Appends to the list object the adapter already holds, then resizes the flags, so
        // selections made before loading more rows are cleared.
        mList.addAll(datas);
        isCheckBox = new boolean[mList.size()];
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
        notifyDataSetChanged();
    }

    public int getFirstPage() {
        // Resets paging. For example, after this returns 1, two calls of getNextPage return 2 and
        // then 3.
        page = 1;
        return page;
    }

    public int getNextPage() {
        page = page + 1;
        return page;
    }


    public void setIsCheckBoxShow(int isShow) {
        // Switching the mode in either direction also clears every selection.
        this.isCheckBoxShow = isShow;
        isCheckBox = null;
        isCheckBox = new boolean[mList.size()];
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every flag, as for a select-all or clear-all control, and rebinds so the icons follow.
     */
    public void setAllCheckBox(boolean checked) {
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the flags in list order. For example, flags [true, false, true] over ids "7", "9", "4"
     * give "7,4", and no selection gives an empty string.
     */
    public String getIsChecked() {
        String ids = "";
        for (int i = 0; i < isCheckBox.length; i++) {
            if (isCheckBox[i]) {
                TWDataInfo fProdInfo = mList.get(i);
                // The first selected id is taken as is, so the result has no leading comma.
                if (ids.equals("")) {
                    ids = fProdInfo.getString("id");
                } else {
                    ids = ids + "," + fProdInfo.getString("id");
                }

            }
        }
        return ids;
    }


    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guanzhu_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckViewHolder holder, final int position) {
        final TWDataInfo twDataInfo = mList.get(position);

        Glide.with(mContext).load(twDataInfo.getString("image")).into(holder.browse_icon);
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag for the position captured when the row was bound, then rebinds
                // every row so the icon shows the new state.
                isCheckBox[position] = !isCheckBox[position];
                notifyDataSetChanged();
            }
        });
        if (isCheckBoxShow == 0) {
            holder.ivSelect.setSelected(false);
            holder.llSelect.setVisibility(View.GONE);
        } else {
            holder.llSelect.setVisibility(View.VISIBLE);
        }
        // The icon's selected state is taken from the flag in both modes.
        holder.ivSelect.setSelected(isCheckBox[position]);
        holder.browse_name.setText(twDataInfo.getString("fullname"));
        // The price line is the localized prefix followed by the raw price string, with no number
        // formatting.
        holder.browse_price_tv1.setText(mContext.getResources().getString(R.string.retail_price) + twDataInfo.getString("price"));
        // The badge depends only on the first activity entry's type: 1, 2 and 3 load their
        // drawables. Any other type, or a missing or empty list, starts a request with an empty
        // model in place of a badge.
        ArrayList activity_item = (ArrayList) twDataInfo.get("activity_item");
        if (activity_item != null && !activity_item.isEmpty()) {
            int type = ((TWDataInfo) activity_item.get(0)).getInt("type");
            if (type == 1) { //定时秒杀活动
                Glide.with(mContext).load(R.drawable.icon_miaosha).into(holder.browse_active_iv);
            } else if (type == 2) { //爆款活动
                Glide.with(mContext).load(R.drawable.icon_baokuan).into(holder.browse_active_iv);
            } else if (type == 3) { //限时活动
                Glide.with(mContext).load(R.drawable.icon_xianshi).into(holder.browse_active_iv);
            } else {
                Glide.with(mContext).load("").into(holder.browse_active_iv);
            }
        } else {
            Glide.with(mContext).load("").into(holder.browse_active_iv);
        }

        holder.browse_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tapping the row body opens the product page with the product id and fixed status
                // and is_common values of 1.
                bundle.putString("productid",twDataInfo.getString("id"));
                bundle.putInt("status",1);
                bundle.putInt("is_common",1);
                ShowGoodsActivity.open(mContext,bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
