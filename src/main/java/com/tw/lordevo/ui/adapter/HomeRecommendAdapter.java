/*
 * Shows recommended products, at most 30 rows, each with a Glide-loaded image, name, price, an
 * optional coupon badge and a sales count. Tapping a row opens ShowGoodsActivity for that product.
 * setNewData replaces the list and addData appends to it, and both redraw every row. getFirstPage
 * and getNextPage keep a page number that is only handed back to the caller for its next request.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:  推荐商品适配器
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.NewShoppingHolder> {
    private final Context mContext;
    private int state;
    /**
     * Starts as an empty list, so addData works before setNewData; after setNewData it is the
     * caller's list itself.
     */
    private ArrayList<TWDataInfo> mList;
    private int pageNo;
    /**
     * Built at declaration and rebuilt in setNewData. Binding applies whatever value it holds at
     * that time.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(true);
    public HomeRecommendAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * 更新数据
     *
     * @param list
     */
    public void setNewData(ArrayList<TWDataInfo> list) {
        // A null list is accepted here and gives a count of 0, but a later addData would then
        // throw NullPointerException.
        mList = list;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }
    public int getNextPage() {
        pageNo = pageNo + 1;
        return pageNo;
    }


    @NonNull
    @Override
    public NewShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.home_recommend_adapter, parent, false);
        return new NewShoppingHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewShoppingHolder holder, int position) {
        final TWDataInfo info = mList.get(position);
        //商品图片
        Glide.with(mContext).load(info.getString("image")).apply(requestOptions).into(holder.home_recommenda_iv);

        //商品名称
        holder.home_recommenda_name.setText(info.getString("name"));

        //商品价格
        String priceTemplate = mContext.getResources().getString(R.string.text_s_01);
        // The string resource holds a {1} placeholder that receives the raw price text; for a
        // template like "¥{1}" and a price of "9.90", the row shows "¥9.90".
        String priceText = priceTemplate.replace("{1}", info.getString("price"));
        holder.home_recommenda_price.setText(priceText);

        // The listener captures this row's info, so the Bundle carries the product id shown in the
        // row, with is_common and status both fixed at 1.
        holder.home_recommenda_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("productid", info.getString("id"));
                b.putInt("is_common", 1);
                b.putInt("status", 1);
                ShowGoodsActivity.open(mContext, b);
            }
        });

        // Only the first coupon decides the badge. It shows when that coupon's coupon_type is 2,
        // with its discount_price as a whole number in the label. Any other type, or a null or
        // empty list, hides the badge with INVISIBLE, which keeps its space in the layout.
        List<TWDataInfo> member_coupons = (List<TWDataInfo>) info.get("member_coupons");
        if (member_coupons != null && !member_coupons.isEmpty()) {
            if (member_coupons.get(0).getInt("coupon_type") == 2) {
                holder.home_recommenda_coupon_ll.setVisibility(View.VISIBLE);
                holder.home_recommenda_coupon.setText("减" + member_coupons.get(0).getInt("discount_price") + "元");
            } else {
                holder.home_recommenda_coupon_ll.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.home_recommenda_coupon_ll.setVisibility(View.INVISIBLE);
        }
        //商品销量
        String saleNum = CountNumUtilKt.countLikeNum(info.getInt("sale_num"));
        String salesTemplate = mContext.getResources().getString(R.string.sales_goods_num);
        String salesText = salesTemplate.replace("{0}", saleNum+"");
        holder.home_recommenda_sales_num.setText(salesText);
    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        // Caps the displayed rows at 30 even when addData has appended more, so items past index
        // 29 stay in the list but are never bound; with 45 items the count is 30, with 12 it is
        // 12.
        if (mList.size()>30){
            return 30;
        }
        return mList.size();
    }

    class NewShoppingHolder extends RecyclerView.ViewHolder {
        ImageView home_recommenda_iv;
        TextView home_recommenda_name, home_recommenda_price;
        LinearLayout home_recommenda_coupon_ll;
        TextView home_recommenda_coupon,home_recommenda_sales_num;
        ConstraintLayout home_recommenda_cl;

        NewShoppingHolder(View view) {
            super(view);
            home_recommenda_coupon_ll = view.findViewById(R.id.show_goods_rec_adapter_coupon_ll);
            home_recommenda_iv = view.findViewById(R.id.show_goods_rec_adapter_iv);
            home_recommenda_coupon = view.findViewById(R.id.show_goods_rec_adapter_coupon);
            home_recommenda_name = view.findViewById(R.id.show_goods_rec_adapter_name);
            home_recommenda_price = view.findViewById(R.id.show_goods_rec_adapter_price);
            home_recommenda_sales_num = view.findViewById(R.id.home_recommenda_sales_num);
            home_recommenda_cl = view.findViewById(R.id.home_recommenda_cl);
        }
    }
}
