/*
 * Renders coupon rows for a BaseQuickAdapter list. Each row shows the coupon name, the discount
 * price and a validity text built from a string resource whose {0} and {1} become the begin and
 * end dates. Items with is_used 1 get the used look and label, and all others get the normal look
 * and the select label. The get button is registered as a child click, so the host's
 * item-child-click listener receives it.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

public class GroupPurchaseCouponAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    private final Context context;

    /**
     * layoutResId is the row layout the base class inflates; it must contain the ids looked up in
     * convert.
     */
    public GroupPurchaseCouponAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        TextView tpop_new_coupon_type = helper.itemView.findViewById(R.id.tpop_new_coupon_type);
        tpop_new_coupon_type.setText(item.getString("coupon_name"));

        TextView pop_new_coupon_price = helper.itemView.findViewById(R.id.pop_new_coupon_price);
        pop_new_coupon_price.setText(item.getString("coupon_discount_price"));

        TextView pop_new_coupon_title_tips = helper.itemView.findViewById(R.id.pop_new_coupon_title_tips);

        String tips = mContext.getResources().getString(R.string.coup_time);
        tips = tips.replace("{0}", item.getString("coupon_begin_date")).replace("{1}",item.getString("coupon_end_date"));
        pop_new_coupon_title_tips.setText(tips);

        TextView show_goods_newer_coupon_get = helper.itemView.findViewById(R.id.show_goods_newer_coupon_get);

        // Both branches set the text, the backgrounds and the tip colour, so a recycled row does
        // not keep the other state's styling.
        if (item.getInt("is_used") == 1) {
            show_goods_newer_coupon_get.setText(mContext.getResources().getString(R.string.my_centerf17));
            show_goods_newer_coupon_get.setBackground(context.getResources().getDrawable(R.drawable.fillet_show_goods_newer_coupon_get2));
            helper.itemView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_bg4));
            pop_new_coupon_title_tips.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
        } else {
            pop_new_coupon_title_tips.setTextColor(mContext.getResources().getColor(R.color.c_2b2b2b));
            helper.itemView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_bg1));
            show_goods_newer_coupon_get.setBackground(context.getResources().getDrawable(R.drawable.fillet_show_goods_newer_coupon_get));
            show_goods_newer_coupon_get.setText(mContext.getResources().getString(R.string.coup_select));
        }
        helper.addOnClickListener(R.id.show_goods_newer_coupon_get);
    }
}
