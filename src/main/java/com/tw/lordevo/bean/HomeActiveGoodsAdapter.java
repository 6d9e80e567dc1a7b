/*
 * Shows up to five active-goods entries from a list of TWDataInfo records in a RecyclerView.
 * onCreateViewHolder inflates home_active_goods_item, and the holder looks up its views once.
 * onBindViewHolder then reads string fields from the record at that position, loads its image
 * through Glide with shared options, and sets a click that opens ShowGoodsActivity. The list, the
 * context and activity_type given at construction are shared by every bind.
 */
package com.tw.lordevo.bean;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.List;

public class HomeActiveGoodsAdapter extends RecyclerView.Adapter<HomeActiveGoodsAdapter.HomeFlashViewHolder> {

    /*********参数********/
    private List<TWDataInfo> mList;
    private final Context mContext;
    private final RequestOptions op;
    /**
     * Copied into every product click bundle under the key activity_type.
     */
    private final int activity_type;

    /***********************
     *****构造方法
     ****@param context
     ****@param datas
     ****@param activity_type*
     ***********************/
    public HomeActiveGoodsAdapter(Context context, List<TWDataInfo> datas,int activity_type) {
        this.mContext = context;
        this.mList = datas;
        this.activity_type=activity_type;
        // Built once and reused for every image: no fade-in, 16-bit RGB_565 decoding that needs
        // half the memory of ARGB_8888 and has no alpha, and Glide's memory cache skipped.
        op = new RequestOptions().dontAnimate().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
    }

    /***********************
     *****设置数据
     ****@param datas*
     ***********************/
    public void setData(List<TWDataInfo> datas) {
        // Only swaps the list reference that getItemCount and onBindViewHolder read; no change
        // notice is sent here, so the caller refreshes the adapter.
        this.mList = datas;
    }

    @NonNull
    @Override
    public HomeFlashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_active_goods_item, parent, false);
        return new HomeFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFlashViewHolder holder, final int position) {
        // position stays below getItemCount, so it is at most 4 even when the list is longer.
        final TWDataInfo item = mList.get(position);
        // The listener is set again on each bind because holders are recycled; capturing item ties
        // the click to the record now shown.
        holder.hfgi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", item.getString("product_id"));
                bundle.putInt("status", 1);
                bundle.putInt("activity_type",activity_type);
                ShowGoodsActivity.open(mContext,bundle);
            }
        });
        Glide.with(mContext).load(item.getString("product_image")).apply(op).into(holder.hfgi_iv);
        String product_name = item.getString("product_name");
        // 名称超过8个字时分两行显示
        if (product_name.length() > 8) {
            holder.hfgi_active_name.setText(product_name.substring(0, 8));
            holder.hfgi_active_name2.setText(product_name.substring(8));
        } else {
            holder.hfgi_active_name.setText(item.getString("product_name"));
            holder.hfgi_active_name2.setText("");
        }
        holder.hfgi_active_model.setText(item.getString("product_model"));
        holder.hfgi_active_price.setText(item.getString("active_price"));
        holder.hfgi_price.setText(mContext.getResources().getString(R.string.rmb)+item.getString("price"));
        // setFlags replaces all paint flags with these two, so the original price is drawn struck
        // through and antialiased.
        holder.hfgi_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and longer lists are capped, so 7 records show only the
        // first 5.
        if (mList == null) {
            return 0;
        } else {
            if (mList.size()>5){
                return 5;
            }else {
                return mList.size();
            }

        }
    }

    /*****
     * 视图容器
     ****/
    static class HomeFlashViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hfgi_ll;
        ImageView hfgi_iv;
        TextView hfgi_active_price, hfgi_price, hfgi_active_name, hfgi_active_name2, hfgi_active_model;

        HomeFlashViewHolder(View itemView) {
            super(itemView);
            hfgi_ll = itemView.findViewById(R.id.hfgi_ll);
            hfgi_iv = itemView.findViewById(R.id.hfgi_iv);
            hfgi_active_price = itemView.findViewById(R.id.hfgi_active_price);
            hfgi_price = itemView.findViewById(R.id.hfgi_price);
            hfgi_active_name = itemView.findViewById(R.id.hfgi_active_name);
            hfgi_active_name2 = itemView.findViewById(R.id.hfgi_active_name2);
            hfgi_active_model = itemView.findViewById(R.id.hfgi_active_model);
        }
    }
}
