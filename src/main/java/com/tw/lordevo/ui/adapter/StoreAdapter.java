/*
 * Backs a ListView of store order lines. Each row shows the product image, a name split over two
 * lines, a price and an "x" quantity. When is_neigou_member is not 1, a row also shows a nested
 * RecyclerView of gift products. Data enters through setDatas, which replaces the list, or through
 * addDatas, which appends, and both copy the elements into the adapter's own list. The
 * self_support flag from setSelf_support controls one badge shared by all rows, and fristPagNo,
 * nextPageNo and getPagNo track the caller's paging.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {

    Context context;
    ArrayList<TWDataInfo> list;
    /**
     * Scratch reference that getView reassigns to the current row's record on each call, so it
     * holds no stable value between calls.
     */
    TWDataInfo info;
    int is_neigou_member;
    /**
     * Starts at 0, so calling nextPageNo before fristPagNo returns 1.
     */
    int pageNo = 0;
    int CarorNow = 0;
    private final RequestOptions requestOptions;
    private int self_support;


    public StoreAdapter(Context context, int is_neigou_members) {
        this.context = context;
        this.is_neigou_member = is_neigou_members;

        info = new TWDataInfo();
        list = new ArrayList<TWDataInfo>();
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
    }
    public void setSelf_support(int self_support) {
        this.self_support = self_support;
    }
    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Clears first. A null argument leaves the list empty; notifyDataSetChanged is always called.
     */
    public void setDatas(List<TWDataInfo> datas) {
        list.clear();
        if (datas != null) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, and the view is not refreshed.
     */
    public void addDatas(List<TWDataInfo> datas) {
        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public int nextPageNo() {
        return ++pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }

    public int setCarorNow(int i) {
        CarorNow = i;
        return i;
    }

    class ViewHolder {
        TextView tvSelf;
        ImageView orderItemImage;
        TextView check_order_name;
        TextView check_order_name2;
        TextView textOrderItemPrice;
        TextView textOrderItemQuantity;
        RecyclerView check_order_rv;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = View.inflate(context, R.layout.item_shop_store, null);
            viewHolder.tvSelf = contentView.findViewById(R.id.tv_self);
            viewHolder.orderItemImage = contentView.findViewById(R.id.orderItemImage);
            viewHolder.check_order_name = contentView.findViewById(R.id.check_order_name);
            viewHolder.check_order_name2 = contentView.findViewById(R.id.check_order_name2);
            viewHolder.textOrderItemPrice = contentView.findViewById(R.id.textOrderItemPrice);
            viewHolder.textOrderItemQuantity = contentView.findViewById(R.id.textOrderItemQuantity);
            viewHolder.check_order_rv = contentView.findViewById(R.id.check_order_rv);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // The badge follows the adapter-wide self_support flag, not a per-item value. It is set on
        // every bind so that recycled rows follow the current flag, and GONE removes its space.
        if (self_support==1){
            viewHolder.tvSelf.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvSelf.setVisibility(View.GONE);
        }
        info = list.get(position);
        Glide.with(context).load(info.getString("image"))
                .apply(requestOptions).into(viewHolder.orderItemImage);
        String name = info.getString("fullname");
        // Splits at 11 characters. A 15-character name puts characters 0 to 10 on the first line
        // and the last 4 on the second, while a name of exactly 11 fits on one line and the second
        // line is cleared.
        if (MyStringUtils.isNotEmpty(name)) {
            // 名称超过11个字时分两行显示
            if (name.length() > 11) {
                viewHolder.check_order_name.setText(name.substring(0, 11));
                viewHolder.check_order_name2.setText(name.substring(11));
            } else {
                viewHolder.check_order_name.setText(name);
                viewHolder.check_order_name2.setText("");
            }
        } else {
            viewHolder.check_order_name.setText("");
            viewHolder.check_order_name2.setText("");
        }
        // When activity_item is present, the price of its first entry is shown instead of
        // orig_price, which requires that list to be non-empty.
        if (info.containsKey("activity_item")){
            ArrayList<TWDataInfo>  activityItems = (ArrayList<TWDataInfo>) info.get("activity_item");
            viewHolder.textOrderItemPrice.setText(TWTempUtil.getStringNumDelete0(activityItems.get(0).getString("price")));
        }else{
            viewHolder.textOrderItemPrice.setText(TWTempUtil.getStringNumDelete0(info.getString("orig_price")));
        }

        viewHolder.textOrderItemQuantity.setText("x" + info.getString("quantity"));

        // Detaching first stops a recycled row from keeping the gift list of the row it last
        // showed when the current item has no gifts or is_neigou_member is 1.
        viewHolder.check_order_rv.setAdapter(null);
        if (is_neigou_member != 1) {
            List<TWDataInfo> gift_list = (List<TWDataInfo>) info.get("gift_products");
            if (gift_list != null) {
                viewHolder.check_order_rv.setLayoutManager(new LinearLayoutManager(this.context));
                // A new layout manager and a new gift adapter are created on every bind that has a
                // gift list.
                CartItemGiftRvAdapter adapter = new CartItemGiftRvAdapter(this.context);
                viewHolder.check_order_rv.setAdapter(adapter);
                adapter.setNewData(gift_list);
            }
        }

        return contentView;
    }
}
