/*
 * Displays up to four recommended goods cards, each with an image, name, price, coupon badge and
 * sales count. The label in front of the price depends on TWBiz.Isdav, and the card height is
 * derived from the height given to the constructor. setNewData keeps the caller's list and addData
 * appends to it, while getNextPage advances a page counter for the caller. Every image load shares
 * one RequestOptions that decodes in RGB_565.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.ArrayList;
import java.util.List;

public class PcShareIdentityAdapter extends RecyclerView.Adapter<PcShareIdentityAdapter.NewShoppingHolder> {

    private ArrayList<TWDataInfo> mList;
    private final Context mContext;
    private int state;
    private String recommendType;
    /**
     * Basis for each card's height; onBindViewHolder divides it by 2.35.
     */
    private final int height;
    private final RequestOptions requestOptions;
    private int pageNo;

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public PcShareIdentityAdapter(Context context, int height) {
        this.mContext = context;
        this.height = height;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and keeps no alpha channel.
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565); //减少图片内存占用
    }

    public void setNewData(ArrayList<TWDataInfo> data) {
        this.mList=data;
        notifyDataSetChanged();
    }

    /**
     * Requires setNewData with a non-null list first, since addAll is called on mList.
     */
    public void addData(ArrayList<TWDataInfo> newDatas) {
        mList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * pageNo starts at 0, so the first call returns 1.
     */
    public int getNextPage() {
        pageNo++;
        return pageNo;
    }

    @NonNull
    @Override
    public NewShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //在这里实现代码用来获得adapter 的样式
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.pc_share_identity_adapter, parent, false);
        return new NewShoppingHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NewShoppingHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);

        ViewGroup.LayoutParams lp = holder.home_recommenda_cl.getLayoutParams();
        // For example a height of 940 gives 940 / 2.35 = 400 px; the int cast drops any fraction.
        lp.height = (int)(height/2.35f);
        holder.home_recommenda_cl.setLayoutParams(lp);

        //设置商品图片
        Glide.with(mContext)
                .load(item.getString("image"))
                .apply(requestOptions)
                .into(holder.home_recommenda_iv);
        //设置商品+名称
        holder.home_recommenda_name.setText(item.getString("name"));

        mContext.getResources().getString(R.string.text_s_22);
        // When TWBiz.Isdav is 1 the price gets one prefix label, and any other value gets the
        // other, both followed by ¥ and the raw price string.
        if(TWBiz.Isdav==1){ //大V
            holder.home_recommenda_price.setText("大V价 ¥"+ item.getString("price"));
        }else{
            holder.home_recommenda_price.setText("活动价 ¥"+ item.getString("price"));
        }

        //优惠卷
        final List<TWDataInfo> coupon = (List<TWDataInfo>) item.get("member_coupons");
        if(coupon!=null && !coupon.isEmpty()){
            // Only a first coupon of coupon_type 2 shows a badge, built from its discount_price as
            // a whole number.
            if(coupon.get(0).getInt("coupon_type")==2){//优惠卷
                holder.home_recommenda_coupon_ll.setVisibility(View.VISIBLE);
                holder.home_recommenda_coupon.setText("减"+coupon.get(0).getInt("discount_price")+"元");
            }else{
                // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a
                // coupon keep the same layout.
                holder.home_recommenda_coupon_ll.setVisibility(View.INVISIBLE);
            }

        }else{
            holder.home_recommenda_coupon_ll.setVisibility(View.INVISIBLE);
        }

        // sale_num is turned into display text by CountNumUtilKt.countLikeNum before it goes into
        // the template.
        String saleNum= CountNumUtilKt.countLikeNum(item.getInt("sale_num"));

        String goodsSaleText = mContext.getResources().getString(R.string.sales_goods_num);
        // The {0} placeholder in R.string.sales_goods_num is replaced with that text.
        holder.home_recommenda_sales_num.setText(goodsSaleText.replace("{0}", saleNum+""));
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (null != mList) {
            itemCount = mList.size();
            // Caps the grid at four cards: a list of ten shows its first four, and records added
            // later beyond that stay hidden.
            if (itemCount > 4){
                itemCount = 4;
            }
        }
        return itemCount;
    }

    class NewShoppingHolder extends RecyclerView.ViewHolder {
        LinearLayout home_recommenda_coupon_ll;
        ImageView home_recommenda_iv;
        TextView home_recommenda_coupon;
        TextView home_recommenda_name;
        TextView home_recommenda_price;
        TextView home_recommenda_sales_num;

        ConstraintLayout home_recommenda_cl;

        NewShoppingHolder(View itemView) {
            super(itemView);
            // The holder reads the show_goods_rec_adapter view ids even though its fields carry
            // home_recommenda names.
            home_recommenda_coupon_ll = (LinearLayout) itemView.findViewById(R.id.show_goods_rec_adapter_coupon_ll);

            home_recommenda_iv = (ImageView) itemView.findViewById(R.id.show_goods_rec_adapter_iv);

            home_recommenda_coupon = (TextView) itemView.findViewById(R.id.show_goods_rec_adapter_coupon);
            home_recommenda_name = (TextView) itemView.findViewById(R.id.show_goods_rec_adapter_name);
            home_recommenda_price = (TextView) itemView.findViewById(R.id.show_goods_rec_adapter_price);
            home_recommenda_sales_num = (TextView) itemView.findViewById(R.id.home_recommenda_sales_num);
            home_recommenda_cl = (ConstraintLayout) itemView.findViewById(R.id.home_recommenda_cl);
        }
    }
}
