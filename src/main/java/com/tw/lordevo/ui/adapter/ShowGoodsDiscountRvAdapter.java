/*
 * Lists coupon groups, each row showing the group name above a nested list of that group's member
 * coupons. For every bound row it builds a new ShowGoodsDiscountContentAdapter that shares this
 * adapter's Context and Handler, so taps inside any group reach the same Handler. The is_parters
 * value given to setNewData is passed down to each nested adapter.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;

import java.util.List;

public class ShowGoodsDiscountRvAdapter extends RecyclerView.Adapter<ShowGoodsDiscountRvAdapter.ShowGoodsDicountRv>{
    private final Context mContext;
    private final Handler handler;
    private List<CouponAddBean> mList;
    /**
     * Kept only to pass into the nested adapters. A new value reaches them only after setNewData
     * rebinds the rows.
     */
    private int is_parters;

    public ShowGoodsDiscountRvAdapter(Context context,Handler handler) {
        this.mContext = context;
        this.handler=handler;
    }

    public void setNewData(List<CouponAddBean> list,int isParters) {
        mList = list;
        is_parters=isParters;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowGoodsDiscountRvAdapter.ShowGoodsDicountRv onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_discount_adapter, parent, false);
        return new ShowGoodsDicountRv(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowGoodsDiscountRvAdapter.ShowGoodsDicountRv holder, final int i) {
        final CouponAddBean couponAddBean = mList.get(i);
        holder.show_goods_discount_ra_tv.setText(couponAddBean.getName());
        List<MemberCouponBean> couponBeanList = couponAddBean.getCouponBeanList();
        if (couponBeanList!=null &&couponBeanList.size()>0){
            holder.show_goods_discount_ra_rv.setLayoutManager(new LinearLayoutManager(mContext));
            // The first coupon's getCoupon_type sets the selection mode for the whole group, so a
            // group that mixes types follows its first entry.
            ShowGoodsDiscountContentAdapter showGoodsDiscountContentAdapter=new ShowGoodsDiscountContentAdapter(mContext,handler,couponBeanList.get(0).getCoupon_type());
            holder.show_goods_discount_ra_rv.setAdapter(showGoodsDiscountContentAdapter);
            showGoodsDiscountContentAdapter.setNewData(couponBeanList,is_parters);
        } else {
            // Clearing the adapter stops a recycled row from still showing another group's coupons
            // when this group's list is null or empty.
            holder.show_goods_discount_ra_rv.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ShowGoodsDicountRv extends RecyclerView.ViewHolder {
        TextView show_goods_discount_ra_tv;
        RecyclerView show_goods_discount_ra_rv;

        ShowGoodsDicountRv(View itemView) {
            super(itemView);
            show_goods_discount_ra_tv = itemView.findViewById(R.id.show_goods_discount_ra_tv);
            show_goods_discount_ra_rv = itemView.findViewById(R.id.show_goods_discount_ra_rv);
        }

    }

}
