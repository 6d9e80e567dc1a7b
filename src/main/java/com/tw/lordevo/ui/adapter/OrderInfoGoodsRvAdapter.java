/*
 * Lists the goods of one order. Each row shows the product image, model, price and quantity, a
 * name split over two lines and a shipping status, plus an after-sale entry for rows flagged
 * is_baozhuang and a nested gift list. Two values apply to every row rather than per item:
 * self_support decides the self-operated label, and is_group_buy, passed with the list to
 * setNewData, turns the gift lists off when it is 1. orderDate is read when the after-sale text is
 * tapped and is passed to RepairAndInstallActivity along with the row's category.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity;

import java.util.List;

public class OrderInfoGoodsRvAdapter extends RecyclerView.Adapter<OrderInfoGoodsRvAdapter.HomeZhongViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private final Handler mHandler;
    private int is_group_buy;
    private String orderDate;
    private int self_support;


    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setSelf_support(int self_support) {
        this.self_support = self_support;
    }


    public OrderInfoGoodsRvAdapter(Context context, Handler handler) {
        this.mContext = context;
        // RGB_565 decoding uses 2 bytes per pixel instead of the 4 used by ARGB_8888. Skipping the
        // memory cache keeps decoded product images out of Glide's in-memory cache.
        this.requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        mHandler = handler;
    }

    /**
     * Setting the list and the group-buy flag together means one notifyDataSetChanged redraws
     * every row under the new gift rule.
     */
    public void setNewData(List<TWDataInfo> list, int is_group_buy) {
        this.is_group_buy = is_group_buy;
        mList = list;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> list) {
        // Needs a prior setNewData with a non-null, modifiable list.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private int page;

    /**
     * Page counter: reset to 1 here, then 2, 3 and so on from getNextPage.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page++;
        return page;
    }
    /**
     * Assigned once in the constructor above; for a final field, where the declaration sits in the
     * class does not matter.
     */
    private final RequestOptions requestOptions;

    @NonNull
    @Override
    public HomeZhongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.order_info_adapter, parent, false);
        return new HomeZhongViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeZhongViewHolder holder, final int position) {
        TWDataInfo itemInfo = mList.get(position);


        // Of the two load calls, the later one sets the model, so Glide fetches the "image" URL
        // string and decodes it with the shared requestOptions.
        Glide.with(mContext).load(itemInfo).load(itemInfo.getString("image")).apply(requestOptions).into(holder.order_info_adapter_iv);
        holder.order_info_adapter_model.setText(itemInfo.getString("model"));
        holder.order_info_adapter_price.setText(itemInfo.getString("order_item_price"));
        holder.order_info_adapter_quantity.setText("X" + itemInfo.getString("quantity"));
        String item_shipping_status = itemInfo.getString("item_shipping_status");
        // Shipping type 0 colours the status yellow, 1 red and any other value black. The colour
        // is set even when the status row is hidden below.
        int item_shipping_type = itemInfo.getInt("item_shipping_type");
        if (item_shipping_type == 0) {
            holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.font_yellow));
        } else if (item_shipping_type == 1) {
            holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.font_red));
        } else {
            holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.font_black));
        }
        // An empty status hides the whole status row, so a recycled holder does not keep showing
        // an old status.
        if (MyStringUtils.isNotEmpty(item_shipping_status)) {
            holder.tvStatus.setText(item_shipping_status);
            holder.llStatus.setVisibility(View.VISIBLE);
        } else {
            holder.llStatus.setVisibility(View.GONE);
        }
        int is_baozhuang = itemInfo.getInt("is_baozhuang");// 是否是保装商品服务 1 是
        // Only the value 1 shows the after-sale text. The listener reads the orderDate field at
        // tap time, so a setOrderDate call made after binding still reaches the started screen.
        if (1 == is_baozhuang) {
            holder.tv_after_sale.setVisibility(View.VISIBLE);
            holder.tv_after_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RepairAndInstallActivity.class);
                    intent.putExtra("serviceTypeIndex", 0);
                    intent.putExtra("orderDate", orderDate);
                    intent.putExtra("category", itemInfo.getString("product_cateaory_name"));
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.tv_after_sale.setVisibility(View.GONE);
        }
        // 商品名超过8个字时分两行显示
        String fullname = itemInfo.getString("fullname");
        // For a 10-character name, the first 8 characters go on the first line and the last 2 on
        // the second. A name of 8 or fewer fills the first line and clears the second, so a
        // recycled holder shows no leftover text.
        if (fullname.length() > 8) {
            holder.order_info_adapter_name.setText(fullname.substring(0, 8));
            holder.order_info_adapter_name2.setText(fullname.substring(8));
        } else {
            holder.order_info_adapter_name.setText(fullname);
            holder.order_info_adapter_name2.setText("");
        }
        // self_support is one value for the whole adapter, so all rows either show or hide the
        // label together.
        if (self_support == 1) {//自营商品
            holder.tv_self.setVisibility(View.VISIBLE);
        } else {
            holder.tv_self.setVisibility(View.GONE);
        }

        // Detaching the old adapter first stops a recycled holder from showing the previous row's
        // gifts when this row is a group buy or has no gifts.
        holder.order_info_adapter_rv.setAdapter(null);
        if (is_group_buy != 1) {
            // "gift_products" must hold a List of TWDataInfo or the cast fails during binding; a
            // null value leaves the gift list empty.
            List<TWDataInfo> gift_products = (List<TWDataInfo>) itemInfo.get("gift_products");


            if (gift_products != null) {

                holder.order_info_adapter_rv.setLayoutManager(new LinearLayoutManager(mContext));
                // A new child adapter and layout manager are created on every bind of a row that
                // has gifts.
                CartItemGiftRvAdapter cartItemGiftRvAdapter = new CartItemGiftRvAdapter(mContext);
                holder.order_info_adapter_rv.setAdapter(cartItemGiftRvAdapter);
                cartItemGiftRvAdapter.setNewData(gift_products);

            }
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows until setNewData has been called.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    static class HomeZhongViewHolder extends RecyclerView.ViewHolder {

        //自营
        TextView tv_self;
        LinearLayout llStatus;
        //出库状态
        TextView tvStatus;
        //售后
        TextView tv_after_sale;
        //售后
        ConstraintLayout after_servicea_cl;
        //商品图片
        ImageView order_info_adapter_iv;
        //商品名字
        TextView order_info_adapter_name;
        //商品名字
        TextView order_info_adapter_name2;
        //商品型号
        TextView order_info_adapter_model;
        //价格
        TextView order_info_adapter_price;
        //数量
        TextView order_info_adapter_quantity;
        //赠品
        RecyclerView order_info_adapter_rv;

        HomeZhongViewHolder(@NonNull View itemView) {
            super(itemView);
            this.llStatus = (LinearLayout) itemView.findViewById(R.id.llStatus);
            this.tv_after_sale = (TextView) itemView.findViewById(R.id.tv_after_sale);
            this.tv_self = (TextView) itemView.findViewById(R.id.tv_self);
            this.tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            this.after_servicea_cl = (ConstraintLayout) itemView.findViewById(R.id.after_servicea_cl);
            this.order_info_adapter_iv = (ImageView) itemView.findViewById(R.id.order_info_adapter_iv);
            this.order_info_adapter_name = (TextView) itemView.findViewById(R.id.order_info_adapter_name);
            this.order_info_adapter_name2 = (TextView) itemView.findViewById(R.id.order_info_adapter_name2);
            this.order_info_adapter_model = (TextView) itemView.findViewById(R.id.order_info_adapter_model);
            this.order_info_adapter_price = (TextView) itemView.findViewById(R.id.order_info_adapter_price);
            this.order_info_adapter_quantity = (TextView) itemView.findViewById(R.id.order_info_adapter_quantity);
            this.order_info_adapter_rv = (RecyclerView) itemView.findViewById(R.id.order_info_adapter_rv);
        }

    }

}
