/*
 * Groups coupons under named sections. Each row shows the group name and hosts a nested
 * RecyclerView that lists the group's MemberCouponBeans through GoodsCouponAddContentAdapter. The
 * is_parters flag is handed unchanged to every nested adapter, where it decides how type-2 coupons
 * respond to taps.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GoodsCouponAddAdapter extends BaseQuickAdapter<CouponAddBean, BaseViewHolder> {
    private Context context;
    /**
     * Passed down as-is; in the nested adapter a value of 1 keeps a type-2 coupon selected when it
     * is tapped again.
     */
    private int is_parters;

    public GoodsCouponAddAdapter(Context context, List<CouponAddBean> data, int is_parters) {
        super(R.layout.adapter_goods_coupon_add, data);
        this.context = context;
        this.is_parters = is_parters;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponAddBean item) {
        if (MyStringUtils.isNotEmpty(item.getName())) helper.setText(R.id.tvName, item.getName());

        // A new layout manager and adapter are set on every bind; rows with a null or empty coupon
        // list get no adapter.
        RecyclerView rvOne = helper.getView(R.id.rvOne);
        if (item.getCouponBeanList() != null && item.getCouponBeanList().size() > 0) {
            rvOne.setLayoutManager(new LinearLayoutManager(context));
            rvOne.setAdapter(new GoodsCouponAddContentAdapter(context, item.getCouponBeanList(), is_parters));
        } else {
            // Removing the adapter stops a recycled row from still listing the previous group's
            // coupons.
            rvOne.setAdapter(null);
        }
    }
}
