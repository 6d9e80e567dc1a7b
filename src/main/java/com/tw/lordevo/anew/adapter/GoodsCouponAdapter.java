/*
 * Binds coupon beans to coupon rows. Each row shows the discount price after MyMathUtils.subZero,
 * the coupon name, the validity range and a claim button. The button's label, the backgrounds and
 * the text colors depend on is_used. Taps on the claim button are registered as child clicks. The
 * hosting screen therefore handles claiming through the adapter's child-click listener, using the
 * row position to find the bean.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GoodsCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private Context context;

    public GoodsCouponAdapter(Context context, List<CouponBean> data) {
        super(R.layout.adapter_goods_coupon, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tvPrice, MyMathUtils.subZero(item.getCoupon_discount_price()))
                .setText(R.id.tvCouponName, item.getCoupon_name());

        // Both dates must be non-empty to show the begin-end range; otherwise the text is cleared
        // so a recycled row does not show another coupon's range.
        if (MyStringUtils.isNotEmpty(item.getCoupon_begin_date(), item.getCoupon_end_date())) {
            helper.setText(R.id.tvDate, item.getCoupon_begin_date() + "-" + item.getCoupon_end_date());
        } else {
            helper.setText(R.id.tvDate, "");
        }

        // Only is_used equal to 1 shows the claimed state, with the claimed label, the second
        // button background, the grey row background and grey text. Any other value, including 0,
        // shows the claimable state.
        if (item.getIs_used() == 1) {
            helper.setText(R.id.tvGet, "已领取")
                    .setBackgroundRes(R.id.tvGet, R.drawable.fillet_show_goods_newer_coupon_get2)
                    .setBackgroundRes(R.id.clRoot, R.mipmap.coupon_bg4)
                    .setTextColor(R.id.tvCouponName, ColorUtils.getColor(R.color.c_7b7b7b))
                    .setTextColor(R.id.tvDate, ColorUtils.getColor(R.color.c_7b7b7b));
        } else {
            helper.setText(R.id.tvGet, "领取")
                    .setBackgroundRes(R.id.tvGet, R.drawable.fillet_show_goods_newer_coupon_get)
                    .setBackgroundRes(R.id.clRoot, R.mipmap.coupon_bg1)
                    .setTextColor(R.id.tvCouponName, ColorUtils.getColor(R.color.c_2b2b2b))
                    .setTextColor(R.id.tvDate, ColorUtils.getColor(R.color.c_2b2b2b));
        }
        // Registering tvGet as a child view sends its taps to the adapter's item-child click
        // listener instead of the item click listener.
        helper.addOnClickListener(R.id.tvGet);
    }
}
