/*
 * Shows OA order product rows. Each item loads its "image" URL with Glide, sets name and price
 * texts, and fills several string-resource templates by putting one row field in place of the
 * "{1}" placeholder. Tapping the submit text adds purchase keys to the row's own map and starts
 * CheckOrderActivity with that map and OA-buy extras. The constructor starts with an empty list,
 * so addData can run before setNewData, while setNewData swaps in the caller's list object as it
 * is.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.CheckOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class OaOrderAdapter extends RecyclerView.Adapter<OaOrderAdapter.HomeZhongViewHolder> {

    Context mContext;

    public OaOrderAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        mHandler = handler;
    }

    List<TWDataInfo> mList;
    Handler mHandler;

    public void setNewData(List<TWDataInfo> list) {
        mList = null;
        mList = list;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> list) {
        // Appends to whichever list is current, which must be modifiable, and then redraws the
        // whole list.
        mList.addAll(list);
        notifyDataSetChanged();
    }


    int page;

    /**
     * Page counter: reset to 1 here, then incremented and returned by getNextPage, giving 2, 3 and
     * so on.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page++;
        return page;
    }

    @NonNull
    @Override
    public HomeZhongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.oa_order_adapter, parent, false);
        return new HomeZhongViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeZhongViewHolder holder, int position) {
        TWDataInfo itemInfo = mList.get(position);
        // Glide loads the image string into the row's ImageView, replacing whatever a recycled
        // holder showed.
        Glide.with(mContext).load(itemInfo.getString("image")).into(holder.oa_ordera_iv);
        holder.oa_ordera_goods.setText(itemInfo.getString("name"));
        holder.oa_ordera_orig_price.setText(itemInfo.getString("price"));
        holder.oa_ordera_staff_price.setText(itemInfo.getString("staff_price"));

        // Templates are read from resources on every bind and only the literal "{1}" is replaced.
        // A template "{1} days" with day "3" yields "3 days", and a template without "{1}" is
        // shown unchanged.
        String format = mContext.getResources().getString(R.string.my_custom3);
        String format4 = mContext.getResources().getString(R.string.oa_order4);
        String format5 = mContext.getResources().getString(R.string.oa_order5);
        String format6 = mContext.getResources().getString(R.string.oa_order6);
        String format8 = mContext.getResources().getString(R.string.oa_order8);

        holder.oa_ordera_name.setText(format.replace("{1}", itemInfo.getString("employee_name")));
        holder.oa_ordera_status.setText(format4.replace("{1}", itemInfo.getString("order_product_type")));
        holder.oa_ordera_emp_number.setText(format5.replace("{1}", itemInfo.getString("employee_code")));
        holder.oa_ordera_flow_path.setText(format6.replace("{1}", itemInfo.getString("process_number")));
        holder.oa_ordera_tips.setText(format8.replace("{1}", itemInfo.getString("day")));

        //跳转到订单确认页面
        holder.oa_ordera_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, CheckOrderActivity.class);
                // These puts change the row stored in mList, so the added keys stay on the item
                // for later binds and clicks.
                itemInfo.put("productid", itemInfo.getString("id"));
                itemInfo.put("is_oa_buy", "1");
                itemInfo.put("oa_price", itemInfo.getString("oa_price"));
                // The whole map, now holding productid and is_oa_buy "1", goes under "cpc_str".
                // is_oa_buy and right_now are also sent as int extras of 1, and oa_price and oa_id
                // as separate string extras.
                it.putExtra("cpc_str", itemInfo);
                it.putExtra("is_oa_buy", 1);
                it.putExtra("right_now", 1);
                it.putExtra("oa_price", itemInfo.getString("oa_price"));
                it.putExtra("oa_id", itemInfo.getString("oa_id"));
                mContext.startActivity(it);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the current list, so the constructor's empty list gives 0 rows until data
        // arrives.
        return mList.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter instance.
     */
    class HomeZhongViewHolder extends RecyclerView.ViewHolder {
        ImageView oa_ordera_iv;
        TextView oa_ordera_goods;
        TextView oa_ordera_status;
        TextView oa_ordera_orig_price;
        TextView oa_ordera_staff_price;
        TextView oa_ordera_name;
        TextView oa_ordera_emp_number;
        TextView oa_ordera_flow_path;
        TextView oa_ordera_submit;
        TextView oa_ordera_tips;

        HomeZhongViewHolder(@NonNull View itemView) {
            super(itemView);


            this.oa_ordera_iv = (ImageView) itemView.findViewById(R.id.oa_ordera_iv);
            this.oa_ordera_goods = (TextView) itemView.findViewById(R.id.oa_ordera_goods);
            // The status view is found under the oa_ordera_goods_status id, not under an
            // oa_ordera_status id.
            this.oa_ordera_status = (TextView) itemView.findViewById(R.id.oa_ordera_goods_status);
            this.oa_ordera_orig_price = (TextView) itemView.findViewById(R.id.oa_ordera_orig_price);
            this.oa_ordera_staff_price = (TextView) itemView.findViewById(R.id.oa_ordera_staff_price);

            this.oa_ordera_name = (TextView) itemView.findViewById(R.id.oa_ordera_name);
            this.oa_ordera_emp_number = (TextView) itemView.findViewById(R.id.oa_ordera_emp_number);
            this.oa_ordera_flow_path = (TextView) itemView.findViewById(R.id.oa_ordera_flow_path);
            this.oa_ordera_submit = (TextView) itemView.findViewById(R.id.oa_ordera_submit);
            this.oa_ordera_tips = (TextView) itemView.findViewById(R.id.oa_ordera_tips);

        }
    }

}
