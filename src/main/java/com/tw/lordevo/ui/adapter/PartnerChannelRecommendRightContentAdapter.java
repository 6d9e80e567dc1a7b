/*
 * Binds up to three product records from a caller's TWDataInfo list into recommendation rows, each
 * showing a full-reduction badge, name, image, struck-through market price, model and discounted
 * price. setNewData must run first: it supplies the list and the Handler, and addData appends to
 * that same list. Most fields read one key and fall back to a second, such as name then
 * product_name. Tapping a row opens ShowGoodsActivity when the record has product_id, and
 * otherwise posts the record's id to the Handler.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.List;

public class PartnerChannelRecommendRightContentAdapter extends RecyclerView.Adapter<PartnerChannelRecommendRightContentAdapter.SampleActViewHolder> {

    /**
     * Holds the caller's list by reference, so addData appends into the caller's own list; while
     * it is null getItemCount reports zero rows.
     */
    private List<TWDataInfo> mList;
    private final Context mContext;
    /**
     * Set only by setNewData; it receives the row-tap message for records that carry an id but no
     * product_id.
     */
    private Handler mHandler;
    private final int index = 0;

    private final RequestOptions op=new RequestOptions();
    public PartnerChannelRecommendRightContentAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * 初始化适配器数据
     *
     * @param data
     */
    public void setNewData(List<TWDataInfo> data, Handler handler) {
        this.mList = null;
        this.mList = data;
        this.mHandler = handler;
        // Rebinds every visible row, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     *
     * @param newDatas
     */
    public void addData(List<TWDataInfo> newDatas) {
        //这里的newDatas为增加的一页数据
        mList.addAll(newDatas);
        // Requires a prior setNewData with a non-null list, because addAll is called directly on
        // mList.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SampleActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //在这里实现代码用来获得adapter 的样式
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.partner_channel_right_recommend_content_adapter, parent, false);
        return new SampleActViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SampleActViewHolder holder, int position) {

        /**
         * 初始化控件显示
         */
        final TWDataInfo item = mList.get(position);

        //判断是否有是否有满减
        if(item.containsKey("is_full_reduction") && item.getInt("is_full_reduction")==1){
            // The badge shows only when is_full_reduction is present and equals 1.
            holder.fullTxt.setVisibility(View.VISIBLE);
        }else{
            // Hidden explicitly in the other case because recycled holders keep the visibility
            // from their previous item.
            holder.fullTxt.setVisibility(View.GONE);
        }

        //商品名称
        if(item.containsKey("name")){
            // name wins over product_name; if neither key exists the text is left as it was.
            holder.pcrrca_tv.setText(item.getString("name"));
        }else if(item.containsKey("product_name")){
            holder.pcrrca_tv.setText(item.getString("product_name"));
        }

        //商品图
        if(item.containsKey("image")){
            // Uses the application context, so the image request is not bound to the hosting
            // activity's lifecycle.
            Glide.with(mContext.getApplicationContext())
                    .load(item.getString("image"))
                    .apply(ImageLoaderConfig.requestOptions)
                    .into(holder.pcrrca_iv);
        }else if(item.containsKey("product_image")){
            Glide.with(mContext.getApplicationContext())
                    .load(item.getString("product_image"))
                    .apply(ImageLoaderConfig.requestOptions)
                    .into(holder.pcrrca_iv);
        }

        //市场价格
        if(item.containsKey("price")){
            // The price string is formatted through the R.string.RMB pattern before display.
            holder.priceTxt.setText(String.format(mContext.getResources().getString(R.string.RMB), item.getString("price")));
            // Strike-through is added to the flags already on this paint.
            holder.priceTxt.getPaint().setFlags(holder.priceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

        //商品型号
        if(item.containsKey("product_model")){
            holder.productModelTxt.setText(item.getString("product_model"));
        }

        //活动价格
        if(item.containsKey("active_price")){
            SpannableString text = new SpannableString(String.format(mContext.getResources().getString(R.string.RMB), item.getString("active_price")));
            // Only the first character of the formatted price (span 0 to 1) is drawn at 10dp; the
            // rest keeps the view's text size.
            text.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.discountPriceTxt.setText(text);

        }else if(item.containsKey("post_coupon_price")){
            SpannableString text = new SpannableString(String.format(String.format(mContext.getResources().getString(R.string.RMB), item.getString("post_coupon_price"))));
            text.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.discountPriceTxt.setText(text);
        }else{
            // Cleared when neither price key exists so a recycled row does not keep the previous
            // item's price.
            holder.discountPriceTxt.setText("");
        }

        /**
         * 添加控件点击事件
         */
        //有product_id时直接进入商品详情，否则把id交给handler
        holder.pcrrca_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=Message.obtain();
                // what is R.id.pcrrca_ll, so the Handler can tell this tap apart from its other
                // messages.
                msg.what=R.id.pcrrca_ll;
                // product_id takes priority: the detail screen opens directly and no message is
                // sent.
                if(item.containsKey("product_id")){
                    //直接进入商品详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("is_common", 1);
                    bundle.putString("productid",item.getString("product_id"));
                    bundle.putInt("status", 1);
                    bundle.putInt("activity_type", 1);
                    // The bundle passes the product id as the string key productid along with
                    // fixed flag values of 1.
                    ShowGoodsActivity.open(mContext, bundle);
                }else if(item.containsKey("id")){
                    // The message is sent only in this branch, carrying the record's id as obj; a
                    // record with neither key does nothing on tap.
                    msg.obj=item.getString("id");
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (null != mList) {
            itemCount = mList.size();
            // Caps the rows at three: with ten records only the first three are bound, and records
            // added by addData beyond that stay hidden.
            if (itemCount > 3) {
                itemCount = 3;
            }
        }
        return itemCount;
    }

    /**
     * Looks up every child view once per inflated row so binding only sets values.
     */
    class SampleActViewHolder extends RecyclerView.ViewHolder {

        TextView fullTxt;
        TextView productModelTxt;
        TextView priceTxt;
        TextView discountPriceTxt;
        LinearLayout pcrrca_ll;
        TextView pcrrca_tv;
        ImageView pcrrca_iv;

        public SampleActViewHolder(View itemView) {
            super(itemView);
            fullTxt = (TextView) itemView.findViewById(R.id.tv_full);
            productModelTxt = (TextView) itemView.findViewById(R.id.tv_product_model);
            priceTxt = (TextView) itemView.findViewById(R.id.tv_product_market_price);
            discountPriceTxt = (TextView) itemView.findViewById(R.id.tv_product_active_price);
            pcrrca_ll = (LinearLayout) itemView.findViewById(R.id.pcrrca_ll);
            pcrrca_tv = (TextView) itemView.findViewById(R.id.tv_product_name);
            pcrrca_iv = (ImageView) itemView.findViewById(R.id.img_product);
        }
    }
}
