/*
 * Binds a list of recommended goods to RecyclerView cards: each card shows a Glide-loaded image, a
 * name, a price, a model, an optional amount-off coupon badge and a formatted sales count, and
 * tapping a card opens ShowGoodsActivity for that product. The list arrives through setNewData,
 * which stores the caller's list and refreshes, and addData appends to that same list.
 * getFirstPage and getNextPage keep a page counter for the caller's paging requests. setState
 * stores a value and refreshes every row.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.ArrayList;
import java.util.List;

public class ShowGoodsRecommendAdapter extends RecyclerView.Adapter<ShowGoodsRecommendAdapter.NewShoppingHolder>{

    /**
     * Holds the caller's list itself, not a copy. It stays null until setNewData is called, and
     * getItemCount reports 0 meanwhile.
     */
    List<TWDataInfo> mList;
    Context mContext;
    int state;
    int pageNo;
    private int is_common;
    private final RequestOptions requestOptions;

    public ShowGoodsRecommendAdapter(Context mContext) {
        this.mContext = mContext;
        // RGB_565 decoding uses two bytes per pixel instead of the four that ARGB_8888 uses.
        // Skipping the memory cache means images are never served from Glide's in-memory cache.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
    }

    public void setNewData(List<TWDataInfo> mList,int is_common) {
        this.is_common = is_common;
        this.mList = mList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list last given to setNewData, so setNewData must already have been called
     * with a non-null list that supports addAll.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void setState(int state){
        this.state = state;
        notifyDataSetChanged();
    }
    /**
     * Resets the counter to 1; getNextPage then returns 2, 3 and so on.
     */
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public NewShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.show_goods_recommend_adapter, parent, false);
        return new NewShoppingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewShoppingHolder holder, final int position) {
        final TWDataInfo info = mList.get(position);

        Glide.with(mContext).load(info.getString("image"))
                .apply(requestOptions).into(holder.show_goods_rec_adapter_iv);
        holder.show_goods_rec_adapter_name.setText(info.getString("name"));
        String s_01 = mContext.getResources().getString(R.string.text_s_01);
        // The price string resource carries a {1} placeholder, which is replaced by the item's
        // price text.
        holder.show_goods_rec_adapter_price.setText(s_01.replace("{1}",info.getString("price")));
        holder.show_goods_rec_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The product page receives the item id, with status and is_common both fixed at
                // 1.
                bundle.putString("productid",info.getString("id"));
                bundle.putInt("status", 1);
                bundle.putInt("is_common", 1);
                ShowGoodsActivity.open(mContext, bundle);
            }
        });
        // Every branch sets the model text, so a recycled card never keeps the model of the item
        // it showed before. A present key with a null value shows an empty string.
        if (info.containsKey("model")){
            if (info.getString("model")==null){
                holder.show_goods_rec_adapter_model.setText("");
            }else {
                holder.show_goods_rec_adapter_model.setText(info.getString("model"));
            }
        }else {
            holder.show_goods_rec_adapter_model.setText(info.getString("model"));
        }

        List<TWDataInfo>  list = (List<TWDataInfo>) info.get("member_coupons");
        // Only the first coupon is examined. Type 2 shows its discount_price in the 减…元 text, so 5
        // becomes 减5元. Any other type, an empty list or no list hides the badge, and INVISIBLE
        // keeps its space so the card layout does not shift.
        if (list != null && list.size() > 0) {
            if (list.get(0).getInt("coupon_type") == 2) {
                holder.show_goods_rec_adapter_coupon_ll.setVisibility(View.VISIBLE);
                holder.show_goods_rec_adapter_coupon.setText("减" + list.get(0).getString("discount_price") + "元");
            } else {
                holder.show_goods_rec_adapter_coupon_ll.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.show_goods_rec_adapter_coupon_ll.setVisibility(View.INVISIBLE);
        }


        // The sale count is formatted by countLikeNum and substituted for the {0} placeholder in
        // the sales string resource.
        String numStr = CountNumUtilKt.countLikeNum(info.getInt("sale_num"));
        String s_02 = mContext.getResources().getString(R.string.sales_goods_num);
        holder.show_goods_rec_adapter_sum.setText(s_02.replace("{0}",""+numStr));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up every bound view once, at creation, so that binding avoids repeated findViewById
     * calls.
     */
    class NewShoppingHolder extends RecyclerView.ViewHolder {
        TextView show_goods_rec_adapter_name;
        TextView show_goods_rec_adapter_model;
        TextView show_goods_rec_adapter_price;
        TextView show_goods_rec_adapter_sum;
        TextView show_goods_rec_adapter_coupon;
        ImageView show_goods_rec_adapter_iv;
        LinearLayout show_goods_rec_adapter_coupon_ll;
        ConstraintLayout show_goods_rec_adapter_cl;

        NewShoppingHolder(View view) {
            super(view);
            show_goods_rec_adapter_coupon_ll = view.findViewById(R.id.show_goods_rec_adapter_coupon_ll);
            show_goods_rec_adapter_iv = view.findViewById(R.id.show_goods_rec_adapter_iv);
            show_goods_rec_adapter_name = view.findViewById(R.id.show_goods_rec_adapter_name);
            show_goods_rec_adapter_model = view.findViewById(R.id.show_goods_rec_adapter_model);
            show_goods_rec_adapter_price = view.findViewById(R.id.show_goods_rec_adapter_price);
            show_goods_rec_adapter_sum = view.findViewById(R.id.show_goods_rec_adapter_sum);
            show_goods_rec_adapter_cl = view.findViewById(R.id.show_goods_rec_adapter_cl);
            show_goods_rec_adapter_coupon = view.findViewById(R.id.show_goods_rec_adapter_coupon);

        }
    }
}
