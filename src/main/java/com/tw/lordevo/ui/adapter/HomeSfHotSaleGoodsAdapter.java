/*
 * Shows a ranked list of hot-sale goods, where each row has an image, a 1-based rank, the selling
 * price, a struck-through original price and a name. setNewData keeps the caller's list reference
 * and addData appends to that same list, so setNewData must run before addData. Tapping a row
 * sends a Message to the Handler given to the constructor. The page counter from getFirstPage and
 * getNextPage is kept apart from the row data, so the caller drives paging.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class HomeSfHotSaleGoodsAdapter extends RecyclerView.Adapter<HomeSfHotSaleGoodsAdapter.HomeZhongViewHolder> {
    
    /**
     * Glide options that decode images as RGB_565 and skip the in-memory cache.
     */
    private final RequestOptions requestOptions;
    private final Context mContext;
    private List<TWDataInfo> mList;
    private int page;
    private final Handler mHandler;
    
    public HomeSfHotSaleGoodsAdapter(Context context,Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
    }
    
    /**
     * Keeps the given list object itself rather than a copy, so later addData calls append into
     * the caller's list.
     */
    public void setNewData(List<TWDataInfo> mList,int total,final int currentPage,final int pageSize,final int limit,
                           final int totalPage,int nextPage)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }
    
    public void addData(List<TWDataInfo> mList)
    {
        // mList starts null, so calling this before setNewData throws a NullPointerException.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    
    
    public int getFirstPage() {
    
        // Resets the counter, so getFirstPage followed by two getNextPage calls returns 1, 2, 3.
        page = 1;
        return page;
    }
    
    public int getNextPage(){
        page++;
        return page;
    }
    
    
    @Override
    public HomeZhongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_sf_hot_sale_goods_adapter, viewGroup, false);
        return new HomeZhongViewHolder(view);
    }
    
    
    @Override
    public void onBindViewHolder(HomeZhongViewHolder holder, final int intPosition) {
        
        
        final TWDataInfo info = mList.get(intPosition);
        Glide.with(mContext).load(info.getString("image")).into(holder.hf_hot_sale_goods_image);
        // The addition runs before the string concatenation, so position 0 shows "1" and position
        // 9 shows "10".
        holder.hf_hot_sale_goods_num_tv.setText(intPosition+1+"");
        // The post-coupon price is shown when that key is present. Otherwise the row falls back to
        // the plain price, which is also shown struck through below.
        if(info.containsKey("post_coupon_price")){
            holder.hf_hot_sale_goods_price_tv.setText(info.getString("post_coupon_price"));
        }else {
            holder.hf_hot_sale_goods_price_tv.setText(info.getString("price"));
        }
        holder.hf_hot_sale_goods_orig_price_tv.setText(mContext.getResources().getString(R.string.rmb)+info.getString("price"));
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, and does not
        // add to the current flags.
        holder.hf_hot_sale_goods_orig_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);//中划线
        holder.hf_hot_sale_goods_name_tv.setText(info.getString("name"));
        // The listener is set again on each bind, so a recycled row posts its current item and not
        // the one it showed before.
        holder.hf_hot_sale_goods_ll.setOnClickListener(v-> {
            Message msg = new Message();
            msg.obj = info;
            // Using the row layout id as what lets the handler tell this tap apart from other
            // messages it receives.
            msg.what = R.id.hf_hot_sale_goods_ll;
            mHandler.sendMessage(msg);
        });
        
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    static class HomeZhongViewHolder extends RecyclerView.ViewHolder {
        
        LinearLayout hf_hot_sale_goods_ll;
        ImageView hf_hot_sale_goods_image;
        TextView hf_hot_sale_goods_num_tv;
        TextView hf_hot_sale_goods_orig_price_tv;
        TextView hf_hot_sale_goods_price_tv;
        TextView  hf_hot_sale_goods_name_tv;
        HomeZhongViewHolder(View view) {
            super(view);
            
            hf_hot_sale_goods_ll = view.findViewById(R.id.hf_hot_sale_goods_ll);
            hf_hot_sale_goods_image = view.findViewById(R.id.hf_hot_sale_goods_image);
            hf_hot_sale_goods_num_tv = view.findViewById(R.id.hf_hot_sale_goods_num_tv);
            hf_hot_sale_goods_orig_price_tv = view.findViewById(R.id.hf_hot_sale_goods_orig_price_tv);
            hf_hot_sale_goods_price_tv = view.findViewById(R.id.hf_hot_sale_goods_price_tv);
            hf_hot_sale_goods_name_tv = view.findViewById(R.id.hf_hot_sale_goods_name_tv);
        }
    }
    
}
