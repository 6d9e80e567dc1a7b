/*
 * Shows payment options as a single-choice list, with a name, a logo and a check icon for each
 * row. The choice is stored as an "ischeck" flag (0 or 1) inside each item map, so the caller's
 * list is changed in place. A tap checks only that row, redraws the list, then sends the Handler a
 * Message whose arg1 is the position. getItem later reads the choice back.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class InvestMoneyAdapter extends RecyclerView.Adapter<InvestMoneyAdapter.CheckViewHolder> {
    
    
    private final Context mContext;
    private List<TWDataInfo> mList;
    private int page;
    private final Handler mHandler;
    public InvestMoneyAdapter(Context context, Handler mHandler) {
        this.mHandler = mHandler;
        this.mContext = context;
    }
    
    public void setNewData(List<TWDataInfo> mList)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }
    
    
    
    
    /**
     * page starts at 0, so the first call returns 1.
     */
    public int getNextPage(){
        page++;
        return page;
    }
    
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay, viewGroup, false);
        return new CheckViewHolder(view);
    }
    
    /**
     * Clears every flag before setting one, which keeps at most one row checked. With three items,
     * tapping position 2 leaves the flags as 0, 0, 1.
     */
    private void setSelect(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).put("ischeck",0);
        }
        mList.get(position).put("ischeck",1);
        notifyDataSetChanged();
    }
    
    /**
     * Returns the first item whose flag is 1, or null when no row has been tapped yet.
     */
    public TWDataInfo getItem(){
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo info = mList.get(i);
            if (1 == info.getInt("ischeck")) {
                return info;
            }
        }
        return null;
    }
    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        TWDataInfo info = mList.get(position);
        holder.tv.setText(info.getString("name"));
        // Gives each bound item a default flag of 0 the first time it is shown, so the check test
        // below and getItem see an explicit value.
        if (!info.containsKey("ischeck")) {
            info.put("ischeck",0);
        }
        if (1 == info.getInt("ischeck")) {
            holder.iv2.setBackgroundResource(R.mipmap.pay_btn_choose_sel3);
        } else {
            holder.iv2.setBackgroundResource(R.mipmap.pay_btn_choose_nor3);
        }
        Glide.with(mContext).load(info.getString("logo")).into(holder.iv);
        // The position is fixed at bind time. That is still correct because setSelect calls
        // notifyDataSetChanged, which binds every row again.
        holder.invest_money_adapter_cl.setOnClickListener(v->{
            setSelect(position);
            Message message = Message.obtain();
            message.what = R.id.invest_money_adapter_cl;
            message.arg1 = position;
            mHandler.sendMessage(message);
        });
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        ImageView iv2;
        ConstraintLayout invest_money_adapter_cl;
        CheckViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.pay_tx);
            iv = (ImageView) view.findViewById(R.id.pay_im);
            iv2 = (ImageView) view.findViewById(R.id.check_ra);
            invest_money_adapter_cl = view.findViewById(R.id.invest_money_adapter_cl);
        }
    }
    
}
