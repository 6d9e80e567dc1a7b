/*
 * Binds paged product records (TWDataInfo maps) into list rows and reports taps through a Handler,
 * showing each record's extra properties as a horizontal nested list. setNewData loads the first
 * page and sets the viewer role flags for every row. addData appends later pages, and getFirstPage
 * and getNextPage supply the page numbers for those requests. onBindViewHolder works out which
 * price, struck-through original price and badges to show from the record's keys and the role
 * flags, and later rules override earlier ones.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.ArrayList;
import java.util.List;

public class SearchForMainLAdapter extends RecyclerView.Adapter<SearchForMainLAdapter.TxListViewHolder> {
    private final Context mContext;
    private final Handler mHandler;
    private final RequestOptions requestOptions;
    /**
     * The same list object given to setNewData, not a copy, so addData grows the caller's
     * ArrayList. It is null until setNewData runs.
     */
    private ArrayList<TWDataInfo> mList;
    private int state;
    /**
     * getFirstPage resets this to 1, and getNextPage increments it before returning, giving 1, 2,
     * 3 in turn.
     */
    private int pageNo;
    /**
     * Role flags from setNewData: each is on only when it equals 1, and it applies to every row.
     */
    private int isqunzhu;
    private int issalesman;
    private int is_parters;
    private int is_neigou_member;
    private int isdav;
    private int idnumber;
    private int isSearch;

    public SearchForMainLAdapter(Context context, Handler h) {
        mContext = context;
        mHandler = h;
        // The corner radius is 8dp converted to pixels by TWUtil.dpTopx, and the memory cache is
        // skipped for these images.
        requestOptions = new RequestOptions().skipMemoryCache(true).transform(new RoundedCorners(TWUtil.dpTopx(mContext, 8.0F)));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(ArrayList<TWDataInfo> list, int isqunzhu, int issalesman, int is_parters, int is_neigou_member, int isdav, int idnumber, int isSearch) {
        mList = list;
        this.isqunzhu = isqunzhu;
        this.issalesman = issalesman;
        this.is_parters = is_parters;
        this.is_neigou_member = is_neigou_member;
        this.isdav = isdav;
        this.idnumber = idnumber;
        this.isSearch = isSearch;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<TWDataInfo> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Throws when no list is set or the index is out of range.
     */
    public TWDataInfo getItem(int index) {
        return mList.get(index);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.search_for_main_l_adapter, parent, false);
        return new TxListViewHolder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TxListViewHolder holder, int position) {
        // Runs on each bind because holders are reused. setFlags replaces all paint flags with
        // strike-through plus anti-aliasing.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TWDataInfo info = mList.get(position);

        String price, org_price;

        Glide.with(mContext).load(info.getString("image")).apply(requestOptions).into(holder.sf_mla_iv);

        int is_full_reduction = info.getInt("is_full_reduction");
        // Both branches set visibility, so a recycled row never keeps another item's badge.
        if (is_full_reduction == 1) {
            holder.tvFull.setVisibility(View.VISIBLE);
        } else {
            holder.tvFull.setVisibility(View.GONE);
        }

        String name = info.getString("name");


        // Names over 10 characters are split: a 14-character name shows characters 0–9 on the
        // first line and the last 4 on the second.
        if (name.length() > 10) {

            holder.sf_mla_name.setText(name.substring(0, 10));
            holder.sf_mla_name2.setText(name.substring(10));
        } else {
            holder.sf_mla_name.setText(info.getString("name"));
            holder.sf_mla_name2.setText("");
        }
        holder.sf_mla_model.setText(info.getString("model"));
        // Without an org_price key, the plain price is used. org_price feeds the struck-through
        // label, the tvLiJian check and the final hide-if-equal test.
        if (info.containsKey("org_price")) {
            org_price = info.getString("org_price");
        } else {
            org_price = info.getString("price");
        }
        holder.tvOldPrice.setText("¥" + org_price);

        List<TWDataInfo> add_properties = (List<TWDataInfo>) info.get("add_properties");

        // A new horizontal layout manager and inner adapter are created on every bind, so each
        // row's property list reflects only its own record.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        holder.sf_mla_rv.setLayoutManager(mLayoutManager);

        SearchForMainLRvAdapter searchForMainLRvAdapter = new SearchForMainLRvAdapter(mContext);
        holder.sf_mla_rv.setAdapter(searchForMainLRvAdapter);
        // A null add_properties still gets an empty list, so a reused row does not keep the
        // previous item's properties.
        if (add_properties != null) {
            searchForMainLRvAdapter.setNewData(add_properties);
        } else {
            searchForMainLRvAdapter.setNewData(new ArrayList<>());
        }

        // The gift badge depends only on is_gift == 1 and the viewer not being a neigou member, so
        // salesmen see it as well.
        if (info.containsKey("is_gift") && info.getInt("is_gift") == 1 && is_neigou_member != 1) {
            holder.tvGift.setVisibility(View.VISIBLE);
        } else {
            holder.tvGift.setVisibility(View.GONE);
        }

        // post_coupon_price takes precedence over price. An empty price clears the price view and
        // becomes "0" for the comparisons below.
        if (info.containsKey("post_coupon_price")) {
            price = info.getString("post_coupon_price");
            holder.tvPrice.setText(price);
        } else {
            price = info.getString("price");
            if (MyStringUtils.isNotEmpty(price)) {
                holder.tvPrice.setText(price);
            } else {
                holder.tvPrice.setText("");
                price = "0";
            }
        }

        // For partner viewers, honor_price becomes the working price even if the label is left
        // alone. The label changes only when org_price minus honor_price is not null or zero. With
        // org 100 and honor 100, the earlier label stays but price is 100, which later hides the
        // old price.
        if (is_parters == 1) {
            if (info.containsKey("honor_price")) {
                String honor_price = info.getString("honor_price");
                price = honor_price;
                String minusStringNum = TWTempUtil.minusStringNum(org_price, honor_price);
                if (!TWTempUtil.isNullOrZero(minusStringNum)) {
                    holder.tvPrice.setText(price);
                }
            }

        }

        // For dav viewers, the plain price replaces org_price as the struck-through value and
        // honor_price becomes the working price. The label updates only when honor_price and the
        // difference are both non-zero.
        if (isdav == 1) {
            if (info.containsKey("honor_price")) {
                String honor_price = info.getString("honor_price");
                org_price = info.getString("price");
                price = honor_price;
                String lowerPrice = TWTempUtil.minusStringNum(org_price, honor_price);
                holder.tvOldPrice.setText("¥" + org_price);
                if (!TWTempUtil.isNullOrZero(price) && !TWTempUtil.isNullOrZero(lowerPrice)) {
                    holder.tvPrice.setText(price);
                }
            }

        }

        // Qunzhu viewers, then salesman viewers, get the plain price field. This overrides any
        // partner or dav result because these checks run later.
        if (isqunzhu == 1) {
            price = info.getString("price");
            holder.tvPrice.setText(price);
        }

        String lowerPrice = "";
        if (issalesman == 1) {
            price = info.getString("price");
            holder.tvPrice.setText(price);
        }
        // tvLiJian shows only for viewers who are not neigou members, salesmen or qunzhu. The
        // reference price minus the working price must also be non-empty and not the string "0".
        if (!TextUtils.isEmpty(price)) {
            if (is_neigou_member != 1 && issalesman != 1 && isqunzhu != 1) {
                // With dav and honor_price, the reference is the plain price field; otherwise it
                // is org_price.
                if (isdav == 1) {
                    if (info.containsKey("honor_price")) {
                        String salePrice = info.getString("price");
                        lowerPrice = TWTempUtil.minusStringNum(salePrice, price);
                    } else {
                        lowerPrice = TWTempUtil.minusStringNum(org_price, price);
                    }
                } else {
                    lowerPrice = TWTempUtil.minusStringNum(org_price, price);
                }
                if (!TextUtils.isEmpty(lowerPrice) && !lowerPrice.equals("0")) {
                    holder.tvLiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLiJian.setVisibility(View.GONE);
                }
            } else {
                holder.tvLiJian.setVisibility(View.GONE);
            }
        } else {
            holder.tvLiJian.setVisibility(View.GONE);
        }

        final List<TWDataInfo> activity_item = (List<TWDataInfo>) info.get("activity_item");
        //查询的时候有活动标识
        if (isSearch == 1) {

            // In search mode, a non-empty activity_item list overrides the pricing above: the
            // first item's price is shown, sf_mla_active_iv appears, and tvLiJian is hidden again.
            if (activity_item != null && activity_item.size() > 0) {
                holder.sf_mla_active_iv.setVisibility(View.VISIBLE);
                holder.tvLiJian.setVisibility(View.GONE);
                price = activity_item.get(0).getString("price");
                holder.tvPrice.setText(price);
            } else {
                holder.sf_mla_active_iv.setVisibility(View.GONE);
            }
        }

        // sf_mla_stock is hidden only when quantity is non-empty and compareStringNum(quantity,
        // "1") returns true, so a missing quantity shows it.
        if (!TextUtils.isEmpty(info.getString("quantity")) && TWTempUtil.compareStringNum(info.getString("quantity"), "1")) {

            holder.sf_mla_stock.setVisibility(View.GONE);
        } else {
            holder.sf_mla_stock.setVisibility(View.VISIBLE);
        }


        // sale_num is formatted by countLikeNum and put in place of {0} in the sales_goods_num
        // string.
        String xiaoliang = CountNumUtilKt.countLikeNum(info.getInt("sale_num"));
        holder.sf_mla_sales_goods_num.setText(mContext.getResources().getString(R.string.sales_goods_num).replace("{0}", xiaoliang + ""));

        // The listener is rebound each time and captures this row's info and activity_item, so a
        // tap reports the currently bound item.
        holder.sf_mla_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what tells the Handler which layout was tapped, obj is the record, and arg1 is
                // the first activity item's type, or 0 if there is none.
                Message msg = new Message();
                msg.obj = info;
                msg.what = R.id.sf_mla_cl;
                if (activity_item == null || activity_item.isEmpty()) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = activity_item.get(0).getInt("type");
                }
                SearchForMainLAdapter.this.mHandler.sendMessage(msg);
            }
        });


//        判断价格和市场价格相等，隐藏市场价格
        if (MyMathUtils.bigCompareTo(org_price, price, 2) == 0) {
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView tvLiJian;
        TextView tvGift;
        TextView tvFull;
        TextView tvPrice;
        TextView tvOldPrice;
        ConstraintLayout sf_mla_cl;
        ImageView sf_mla_iv;
        TextView sf_mla_name;
        TextView sf_mla_name2;
        TextView sf_mla_model;
        ImageView sf_mla_active_iv;
        TextView sf_mla_sales_goods_num;
        TextView sf_mla_stock;
        ImageView new_shopping_active_iv;
        RecyclerView sf_mla_rv;

        TxListViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLiJian = itemView.findViewById(R.id.tvLiJian);
            tvGift = itemView.findViewById(R.id.tvGift);
            tvFull = itemView.findViewById(R.id.tvFull);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvOldPrice = itemView.findViewById(R.id.tvOldPrice);
            sf_mla_cl = itemView.findViewById(R.id.sf_mla_cl);
            sf_mla_iv = itemView.findViewById(R.id.sf_mla_iv);
            sf_mla_name = itemView.findViewById(R.id.sf_mla_name);
            sf_mla_name2 = itemView.findViewById(R.id.sf_mla_name2);
            sf_mla_model = itemView.findViewById(R.id.sf_mla_model);
            new_shopping_active_iv = itemView.findViewById(R.id.new_shopping_active_iv);
            sf_mla_sales_goods_num = itemView.findViewById(R.id.sf_mla_sales_goods_num);
            sf_mla_stock = itemView.findViewById(R.id.sf_mla_stock);
            sf_mla_rv = itemView.findViewById(R.id.sf_mla_rv);
            sf_mla_active_iv = itemView.findViewById(R.id.sf_mla_active_iv);
        }
    }
}
