/*
 * Lists group-purchase products in a RecyclerView. Each bind loads the product image with Glide
 * while skipping the memory cache, splits long names over two lines, shows the original price when
 * present, nests a horizontal list of extra properties and fills a sales-count text. Row clicks
 * are not handled here; they are posted as Messages to the Handler given at construction, carrying
 * the row position. setNewData and addData feed the rows, and a page counter tracks paged loading.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.List;

/*
 * 拼团商品列表适配器
 * */
public class GroupPurchaseAdapter extends RecyclerView.Adapter<GroupPurchaseAdapter.TxListViewHolder> {
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout group_purchase_adapter_cl;
        ImageView group_purchase_adapter_iv;
        TextView group_purchase_adapter_name;
        TextView group_purchase_adapter_name2;
        TextView group_purchase_adapter_model;
        RecyclerView roup_purchase_adapter_rv;
        TextView roup_purchase_adapter_price;
        TextView sf_mla_sales_goods_num;

        TxListViewHolder(View itemView) {
            super(itemView);
            group_purchase_adapter_cl = itemView.findViewById(R.id.group_purchase_adapter_cl);
            group_purchase_adapter_iv = itemView.findViewById(R.id.group_purchase_adapter_iv);
            group_purchase_adapter_name = itemView.findViewById(R.id.group_purchase_adapter_name);
            group_purchase_adapter_name2 = itemView.findViewById(R.id.group_purchase_adapter_name2);
            group_purchase_adapter_model = itemView.findViewById(R.id.group_purchase_adapter_model);
            roup_purchase_adapter_rv = itemView.findViewById(R.id.roup_purchase_adapter_rv);
            roup_purchase_adapter_price = itemView.findViewById(R.id.roup_purchase_adapter_price);
            sf_mla_sales_goods_num = itemView.findViewById(R.id.sf_mla_sales_goods_num);

        }
    }

    private final Context mContext;
    private final RequestOptions mOptions;
    private List<TWDataInfo> mList = null;
    /**
     * Receives every row click as a Message.
     */
    private final Handler mHandler;


    public GroupPurchaseAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        mOptions = new RequestOptions().skipMemoryCache(true);
        this.mHandler = handler;
    }


    /**
     * Keeps the caller's list object; addData later appends into this same list.
     */
    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setNewData has supplied a list, and then redraws every row, not just the
     * new ones.
     */
    public void addData(List<TWDataInfo> infos) {
        if (mList != null) {
            mList.addAll(infos);
            notifyDataSetChanged();
        }
    }

    /**
     * Page counter: getFirstPage resets it to 1 and getNextPage pre-increments, so the first call
     * after a reset returns 2.
     */
    private int pageNo;

    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Lets the Handler's receiver map a message's arg1 back to its record.
     */
    public TWDataInfo getItem(int pos) {
        return mList.get(pos);
    }

    public int getNextPage() {
        ++pageNo;
        return pageNo;
    }

    @Override
    public GroupPurchaseAdapter.TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_purchase_adapter, viewGroup, false);
        return new GroupPurchaseAdapter.TxListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GroupPurchaseAdapter.TxListViewHolder viewHolder, final int position) {
        TWDataInfo info = mList.get(position);
        Glide.with(mContext).load(info.getString("image")).apply(mOptions).into(viewHolder.group_purchase_adapter_iv);
        String name = info.getString("fullname");
        // Names longer than 12 characters are split over two views. A 20-character name shows 12
        // then 8. Shorter names clear name2.
        if (name.length() > 12) {
            viewHolder.group_purchase_adapter_name.setText(name.substring(0, 12));
            viewHolder.group_purchase_adapter_name2.setText(name.substring(12));
        } else {
            viewHolder.group_purchase_adapter_name.setText(info.getString("fullname"));
            viewHolder.group_purchase_adapter_name2.setText("");
        }
        viewHolder.group_purchase_adapter_model.setText(info.getString("model"));

        String price;
        // org_price wins whenever the key exists, even when price is also present.
        if (info.containsKey("org_price")) {
            price = info.getString("org_price");
        } else {
            price = info.getString("price");
        }

        viewHolder.roup_purchase_adapter_price.setText(price);

        // A fresh horizontal layout manager and SearchForMainLRvAdapter are made on each bind;
        // rows without add_properties skip this block.
        List<TWDataInfo> properties = ((List<TWDataInfo>) info.get("add_properties"));
        if (properties != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.roup_purchase_adapter_rv.setLayoutManager(linearLayoutManager);
            SearchForMainLRvAdapter adapter = new SearchForMainLRvAdapter(mContext);
            viewHolder.roup_purchase_adapter_rv.setAdapter(adapter);
            adapter.setNewData(properties);
        }

        // sale_num is turned into a display string by countLikeNum, then put where the resource
        // text has {0}.
        String saleNum = CountNumUtilKt.countLikeNum(info.getInt("sale_num"));

        String sf_mla_sales = mContext.getResources().getString(R.string.sales_goods_num);
        sf_mla_sales = sf_mla_sales.replace("{0}", saleNum + "");

        viewHolder.sf_mla_sales_goods_num.setText(sf_mla_sales);
        viewHolder.group_purchase_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what holds the row layout's id, so the receiver can tell this click from other
                // messages, and arg1 holds the position captured when the row was bound.
                Message message = Message.obtain();
                message.arg1 = position;
                message.what = R.id.group_purchase_adapter_cl;
                mHandler.sendMessage(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
