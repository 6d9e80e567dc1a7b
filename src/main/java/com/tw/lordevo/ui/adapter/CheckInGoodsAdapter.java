/*
 * Shows a paged list of exchangeable goods. Each row displays the name, count, limit, claimed
 * count, stock state and image from a TWDataInfo map. Tapping a row opens RGADActivity with a
 * Bundle built from that item plus the w_count given to setNewData. Callers take page numbers from
 * getFirstPage and getNextPage, load the first page with setNewData and append later pages with
 * addData. addData appends to the list that setNewData stored, so setNewData has to come first.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.RGADActivity;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

public class CheckInGoodsAdapter extends RecyclerView.Adapter<CheckInGoodsAdapter.CheckViewHolder> {

    private List<TWDataInfo> mList;
    private final Context mContext;
    private boolean[] isCheckBox;
    private RequestOptions requestOptions;
    private int w_count;
    private int page;

    /**
     * Both branches leave page at 1 and return 1. Call this on refresh so that the following
     * getNextPage returns 2.
     */
    public int getFirstPage() {
        if (page != 1) {
            page = 1;
            return page;
        }
        return page;
    }

    /**
     * This pre-increments the page. If getFirstPage was never called, page starts at 0, so the
     * first call here returns 1.
     */
    public int getNextPage() {
        return ++page;
    }

    public CheckInGoodsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later addData calls append into that same list. The Glide
     * options decode images as RGB_565 and skip the memory cache. They are rebuilt on every reset
     * and then reused by every bind.
     */
    public void setNewData(List<TWDataInfo> twDataInfoList, int w_count) {
        this.w_count = w_count;
        mList = twDataInfoList;
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
        notifyDataSetChanged();
    }

    /**
     * mList must already be set by setNewData, or addAll fails. isCheckBox is reallocated to the
     * combined size after each append. For example, 10 items plus 10 more gives 20 entries, all
     * false.
     */
    public void addData(ArrayList<TWDataInfo> twDataInfoList) {
        mList.addAll(twDataInfoList);
        notifyDataSetChanged();
        isCheckBox = new boolean[mList.size()]; //false全为初始值
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
    }


    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_in2_goods_adapter, parent, false);
        return new CheckViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        final TWDataInfo twDataInfo = mList.get(position);

        holder.ela_name.setText(twDataInfo.getString("wmall_name"));
        holder.ela_price.setText(twDataInfo.getString("wmall_count") + "个");
        holder.ela_sum.setText("限量: " + twDataInfo.getString("exchange_qty") + "份");

        // The in-stock layout is shown only when exchange_qty compares greater than "0". Zero or a
        // smaller value shows the no-stock layout instead. Both layouts are set in each branch
        // because holders are recycled.
        if (MyMathUtils.bigCompareTo(twDataInfo.getString("exchange_qty"), "0", 0) > 0) {
            holder.llHave.setVisibility(View.VISIBLE);
            holder.llNoStock.setVisibility(View.GONE);
        } else {
            holder.llHave.setVisibility(View.GONE);
            holder.llNoStock.setVisibility(View.VISIBLE);
        }


        // An empty convertible_qty is shown as 0 instead of leaving the number blank before the
        // suffix.
        if (twDataInfo.getString("convertible_qty").equals("")) {
            holder.ela_num.setText("0人已领");
        } else {
            holder.ela_num.setText(twDataInfo.getString("convertible_qty") + "人已领");
        }

        Glide.with(mContext).load(twDataInfo.getString("wmall_image")).apply(requestOptions).into(holder.ela_iv);

        holder.ela_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // is_virtual_goods becomes true only when the stored integer is exactly 1; any
                // other value passes false.
                bundle.putBoolean("is_virtual_goods", twDataInfo.getInt("is_virtual_goods") == 1);//是否为虚拟商品
                bundle.putString("productid", twDataInfo.getString("wmall_id"));//wmall_id
                bundle.putString("wproduct_imge", twDataInfo.getString("wmall_image"));//wmall_image
                bundle.putInt("exchangeqty", twDataInfo.getInt("exchange_qty"));//exchange_qty
                bundle.putInt("integral", twDataInfo.getInt("wmall_count"));//wmall_count
                bundle.putString("wproduct_name", twDataInfo.getString("wmall_name"));//wmall_name
                bundle.putInt("w_count", w_count);
                // image_list is read as a raw ArrayList and its elements are cast to TWDataInfo.
                // Only entries with a non-empty url are kept, in their original order.
                ArrayList list = (ArrayList) twDataInfo.get("image_list");
                ArrayList<String> imageUrls = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (TWDataInfo bean : (ArrayList<TWDataInfo>) list) {
                        String url = bean.getString("url");
                        if (MyStringUtils.isNotEmpty(url)) {
                            imageUrls.add(url);
                        }
                    }
                }
                // The image_list key is added only when at least one URL survived filtering. The
                // receiver then sees the key as absent rather than as an empty list.
                if (imageUrls.size() > 0) {
                    bundle.putStringArrayList("image_list", imageUrls);
                }
                RxActivityTool.skipActivity(mContext, RGADActivity.class, bundle);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llHave;
        LinearLayout llNoStock;
        TextView ela_name;
        TextView ela_price;
        TextView ela_sum;
        TextView ela_num;
        ImageView ela_iv;
        LinearLayout ela_ll;

        CheckViewHolder(View itemView) {
            super(itemView);
            llHave = itemView.findViewById(R.id.llHave);
            llNoStock = itemView.findViewById(R.id.llNoStock);
            ela_ll = itemView.findViewById(R.id.ela_ll);
            ela_iv = itemView.findViewById(R.id.ela_iv);
            ela_name = itemView.findViewById(R.id.ela_name);
            ela_price = itemView.findViewById(R.id.ela_price);
            ela_sum = itemView.findViewById(R.id.ela_sum);
            ela_num = itemView.findViewById(R.id.ela_num);
        }
    }
}
