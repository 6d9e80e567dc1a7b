/*
 * Shows coupons whose row style depends on the searchFlag passed to setNewData and on each item's
 * "coupon_isused" and "coupon_hasexpired" flags. After the branch-specific setup, any non-empty
 * "coupon_*" field overwrites the matching plain field, so one layout serves both item shapes.
 * Tapping the status text passes the row's item to the listener set through
 * setOnItemClickListener. Paging works through a counter the caller advances.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;

import java.util.List;

public class MyAllCoupAdapter extends RecyclerView.Adapter<MyAllCoupAdapter.CheckViewHolder> {
    
    private final Context mContext;
    private List<TWDataInfo> mList;
    private int page;
    private int searchFlag;
    private MyItemClickListener mItemClickListener;
    
    
    public MyAllCoupAdapter(Context context) {
        this.mContext = context;
    }
    
    /**
     * searchFlag applies to every row and takes effect when the rows are bound again after
     * notifyDataSetChanged.
     */
    public void setNewData(List<TWDataInfo> mList,int searchFlag)
    {
        this.mList = null;
        this.searchFlag = searchFlag;
        this.mList = mList;
        notifyDataSetChanged();
    }
    
    public void addData(List<TWDataInfo> mList)
    {
        // mList starts null, so setNewData must run first.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    
    
    
    public int getFirstPage() {
        
        page = 1;
        return page;
    }
    
    public int getNextPage(){
        page++;
        return page;
    }
    
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coup_all_view, viewGroup, false);
        return new CheckViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final CheckViewHolder holder, final int position) {
        TWDataInfo info = mList.get(position);
        //是否被使用
        int isUsed = info.getInt("coupon_isused");
        //是否已经过期
        int hasExpired = info.getInt("coupon_hasexpired");
        // For a used or expired coupon, flags 3 and 4 change the row look and flag 1 shows the
        // plain fields with the status text hidden. Any other flag leaves this branch without
        // setting anything.
        if (isUsed == 1 || hasExpired == 1) {
            // Flags 3 and 4 set up the row the same way except for the background image.
            if(searchFlag == 3){
                holder.coup_stat_tx.setVisibility(View.INVISIBLE);
                holder.coup_le_ly.setBackgroundResource(R.mipmap.coupon_bg2);
                holder.start_time.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
            }else if(searchFlag == 4){
                holder.coup_stat_tx.setVisibility(View.INVISIBLE);
                holder.coup_le_ly.setBackgroundResource(R.mipmap.coupon_bg3);
                holder.start_time.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
            }else if(searchFlag == 1){
                holder.coup_stat_tx.setVisibility(View.INVISIBLE);
                holder.pop_new_coupon_title_tips.setText(TWUtil.nvlString(info.getString("name")));
                holder.money_tx.setText(TWUtil.nvlString(info.getString("discount_price")));
                if(!TextUtils.isEmpty(info.getString("begin_date"))){
                    holder.start_time.setText(info.getString("begin_date")+"-"+info.getString("end_date"));
                }else {
                    holder.start_time.setText("");
                }
            }
        } else {
            // Flag 1 fills in the name, amount and dates and labels the status "领取". Every other
            // flag sets only the status text.
            if(searchFlag == 1){
                holder.pop_new_coupon_title_tips.setText(TWUtil.nvlString(info.getString("name")));
                holder.money_tx.setText(TWUtil.nvlString(info.getString("discount_price")));
                holder.coup_stat_tx.setText("领取");
                if(!TextUtils.isEmpty(info.getString("begin_date"))){
                    holder.start_time.setText(info.getString("begin_date")+"-"+info.getString("end_date"));
                }else {
                    holder.start_time.setText("");
                }
            }else{
                holder.coup_stat_tx.setText(R.string.no_use1);
            }
            // These steps run for every unused, unexpired row whatever the flag. They reset the
            // visibility, background and colour that a recycled row may carry from the used or
            // expired branch.
            holder.coup_stat_tx.setVisibility(View.VISIBLE);
            holder.coup_stat_tx.setBackgroundResource(R.drawable.fillet_show_goods_newer_coupon_get);
            holder.coup_le_ly.setBackgroundResource(R.mipmap.coupon_bg1);
            holder.start_time.setTextColor(mContext.getResources().getColor(R.color.c_2b2b2b));
        }
        holder.coup_stat_tx.setOnClickListener(v->{
            if (mItemClickListener != null) {
                // Reads mList when the tap happens, so the listener gets the item currently at the
                // bound position.
                mItemClickListener.onItemClick(holder.itemView, mList.get(position));
            }
        });
        
        // These overrides run last. Under flag 1, an item with "coupon_name" "A" and "name" "B"
        // shows "A".
        if(!TextUtils.isEmpty(info.getString("coupon_discount_price"))){
            holder.money_tx.setText(TWUtil.nvlString(info.getString("coupon_discount_price")));
        }
        if(!TextUtils.isEmpty(info.getString("coupon_name"))){
            holder.pop_new_coupon_title_tips.setText(TWUtil.nvlString(info.getString("coupon_name")));
        }
        if(!TextUtils.isEmpty(info.getString("coupon_begin_date"))){
            // The range reads as begin and end joined by "-". A null end date would show as
            // "null".
            holder.start_time.setText(info.getString("coupon_begin_date")+"-"+info.getString("coupon_end_date"));
        }
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    
    
    static class CheckViewHolder extends RecyclerView.ViewHolder {
        
        TextView pop_new_coupon_title_tips;
        LinearLayout coup_ly;
        ConstraintLayout coup_le_ly;
        TextView coup_stat_tx;
        TextView money_tx;
        TextView tiaojian;
        TextView start_time;
        CheckViewHolder(View view) {
            super(view);
            
            pop_new_coupon_title_tips = view.findViewById(R.id.pop_new_coupon_title_tips);
            coup_ly = view.findViewById(R.id.coup_ly);
            coup_le_ly = view.findViewById(R.id.coup_le_ly);
            coup_stat_tx = view.findViewById(R.id.coup_stat_tx);
            money_tx = view.findViewById(R.id.money_tx);
            tiaojian = view.findViewById(R.id.tiaojian);
            start_time = view.findViewById(R.id.start_time);
        }
    }
    
    /**
     * Passing null turns taps off, because the click handler checks for null.
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
    
    //定义接口
    public interface MyItemClickListener {
        /**
         * @param itemView 点击的item
         * @param info    对应的数据对象
         */
        void onItemClick(View itemView, TWDataInfo info);
    }
}
