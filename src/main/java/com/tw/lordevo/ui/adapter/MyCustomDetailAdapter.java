/*
 * Shows the orders of one customer: product image and name, original price, buyer, order number,
 * creation date, discount, paid price and a status label. Most texts come from string resources
 * that hold a "{1}" placeholder, which is replaced with a field value. Prices are parsed as
 * floats, and the discount is the original price minus the paid price. Paging is tracked inside
 * the adapter. Callers take getFirstPage and load with setNewData, then pair each getNextPage with
 * addData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCustomDetailAdapter extends RecyclerView.Adapter<MyCustomDetailAdapter.HomeZhongViewHolder> {
    Context mContext;
    Handler mHandler;
    List<TWDataInfo> mList;
    /**
     * Page counter used only by getFirstPage and getNextPage. If getFirstPage is never called, the
     * first getNextPage returns 1.
     */
    int page;


    public MyCustomDetailAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.mHandler = handler;
    }

    /**
     * Replaces the list and refreshes. The list must be non-null for getItemCount, and it must be
     * mutable because addData appends to this same object.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = null;
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list last given to setNewData. An unmodifiable list throws
     * UnsupportedOperationException here.
     */
    public void addData(List<TWDataInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Resets paging, so a fresh load and later scrolls request pages 1, 2, 3 and so on.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        // Pre-increment, so the value returned is the page to fetch next: after getFirstPage it
        // returns 2.
        return ++page;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public HomeZhongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_custom_detail_adapter, viewGroup, false);
        return new HomeZhongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeZhongViewHolder myCustomViewHolder, int position) {
        // Each template holds a "{1}" placeholder that is filled in below. The templates are
        // fetched again on every bind.
        String observer_txt = mContext.getResources().getString(R.string.my_custom3);
        String order_txt = mContext.getResources().getString(R.string.my_custom10);
        String playorder = mContext.getResources().getString(R.string.my_custom11);
        String orderstate = mContext.getResources().getString(R.string.order_zt);
        String order_discount = mContext.getResources().getString(R.string.my_custom12);
        String order_price = mContext.getResources().getString(R.string.my_custom13);
        // 3.获取当前数据model
        final TWDataInfo info = mList.get(position);
        // Both prices must be numeric strings. A non-numeric value throws NumberFormatException
        // and a null one throws NullPointerException, which fails the bind.
        float oprice = Float.parseFloat(info.getString("orig_price"));
        float price = Float.parseFloat(info.getString("price"));
        Glide.with(mContext).load(info.getString("image")).into(myCustomViewHolder.mcda_iv);
        myCustomViewHolder.mcda_goods.setText(info.getString("product_name"));
        // Concatenating the float with "" gives its Java text form, so 99.0f becomes "99.0" before
        // TWTempUtil formats it.
        myCustomViewHolder.mcda_mark_price.setText(TWTempUtil.getStringNumDelete0(oprice + ""));
        myCustomViewHolder.mcda_name.setText(observer_txt.replace("{1}", info.getString("name")));
        myCustomViewHolder.mcda_order.setText(order_txt.replace("{1}", info.getString("order_no")));
        myCustomViewHolder.mcda_playorder.setText(playorder.replace("{1}", info.getString("create_date")));
        // The discount is derived rather than read. With an orig_price of 120 and a price of 99.5,
        // the difference is 20.5 and the text passed on is "20.5".
        myCustomViewHolder.mcda_discount.setText(order_discount.replace("{1}", TWTempUtil.getStringNumDelete0(oprice - price + "")));
        myCustomViewHolder.mcda_price.setText(order_price.replace("{1}", TWTempUtil.getStringNumDelete0(price + "")));
        // Statuses 0 to 9 each map to a label. Any other value leaves the status text as the
        // recycled holder last set it.
        switch (info.getInt("orderstatus")) {
            case 0:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.coupon_over)));
                break;
            case 1:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.yi_finish)));
                break;
            case 2:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.sta5)));
                break;
            case 3:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.my_custom4)));
                break;
            case 4:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.my_custom5)));
                break;
            case 5:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.my_custom6)));
                break;
            case 6:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.my_custom7)));
                break;
            case 7:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.sales_return)));
                break;
            case 8:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.reimburse)));
                break;
            case 9:
                myCustomViewHolder.mcda_orderstate.setText(orderstate.replace("{1}", mContext.getResources().getString(R.string.my_custom8)));
                break;
        }

    }


    /**
     * Caches the nine views of one order row, looked up once per inflated row.
     */
    class HomeZhongViewHolder extends RecyclerView.ViewHolder {
        ImageView mcda_iv;
        TextView mcda_goods;
        TextView mcda_mark_price;
        TextView mcda_name;
        TextView mcda_order;
        TextView mcda_orderstate;
        TextView mcda_discount;
        TextView mcda_price;
        TextView mcda_playorder;


        HomeZhongViewHolder(View itemView) {
            super(itemView);
            mcda_iv = itemView.findViewById(R.id.mcda_iv);
            mcda_goods = itemView.findViewById(R.id.mcda_goods);
            mcda_mark_price = itemView.findViewById(R.id.mcda_mark_price);
            mcda_name = itemView.findViewById(R.id.mcda_name);
            mcda_order = itemView.findViewById(R.id.mcda_order);
            mcda_orderstate = itemView.findViewById(R.id.mcda_orderstate);
            mcda_discount = itemView.findViewById(R.id.mcda_discount);
            mcda_price = itemView.findViewById(R.id.mcda_price);
            mcda_playorder = itemView.findViewById(R.id.mcda_playorder);
        }
    }
}
