/*
 * Lists member coupons with a selection marker and enforces a single-choice rule. A tap clears
 * choose on every coupon in the list, then sets or toggles the tapped one according to its coupon
 * type and is_parters. A full refresh follows. The choose field of each bean is the shared state.
 * convert only reads it to pick the background, the check icon and the text color.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;

import java.util.List;

public class GoodsCouponAddContentAdapter extends BaseQuickAdapter<MemberCouponBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the list given to the constructor; doSelect indexes it by layout position and rewrites
     * choose on its beans.
     */
    private List<MemberCouponBean> memberCouponBeanList;
    private int is_parters;

    public GoodsCouponAddContentAdapter(Context context, List<MemberCouponBean> data, int is_parters) {
        super(R.layout.adapter_goods_coupon_add_content, data);
        this.context = context;
        memberCouponBeanList = data;
        this.is_parters = is_parters;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCouponBean item) {
        helper.setText(R.id.tvPrice, MyMathUtils.subZero(item.getDiscount_price()))
                .setText(R.id.tvName, item.getName());

        // choose 0 means unselected; any other value shows the selected icon with a faded
        // background and grey name.
        if (item.getChoose() == 0) {
            helper.setBackgroundRes(R.id.clBg, R.mipmap.coupon_bg1)
                    .setImageResource(R.id.ivSelect, R.mipmap.pay_btn_choose_nor2)
                    .setTextColor(R.id.tvName, ColorUtils.getColor(R.color.c_2b2b2b));
        } else {
            helper.setBackgroundRes(R.id.clBg, R.mipmap.coupon_bg4)
                    .setImageResource(R.id.ivSelect, R.mipmap.pay_btn_choose_sel2)
                    .setTextColor(R.id.tvName, ColorUtils.getColor(R.color.c_7b7b7b));
        }
        // The position is read at click time, not at bind time, so it stays current after rows
        // move. It indexes memberCouponBeanList directly, so adapter positions must match list
        // indices.
        helper.getView(R.id.llRoot).setOnClickListener(v -> doSelect(helper.getLayoutPosition()));
    }

    // 处理同类型互斥
    private void doSelect(int position) {
        if (memberCouponBeanList != null && memberCouponBeanList.size() > 0) {
            MemberCouponBean currentBean = memberCouponBeanList.get(position);
            // The tapped coupon's state is saved before the reset below, because the toggle
            // decision needs it.
            int currentChoose = currentBean.getChoose();
            // Clearing every bean first makes the choice exclusive across the whole list, whatever
            // the coupon type.
            for (MemberCouponBean b : memberCouponBeanList
            ) {
                b.setChoose(0);
            }
            // Trace: with is_parters 1, tapping an already selected type-2 coupon leaves it at 1
            // while all others drop to 0. With any other is_parters, and for type 3, a tap flips
            // the saved state from 0 to 1 or back to 0. Other types end unselected because of the
            // reset.
            if (currentBean.getCoupon_type() == 2) {
                if (is_parters == 1) {
                    currentBean.setChoose(1);
                } else {
                    if (currentChoose == 0) {
                        currentBean.setChoose(1);
                    } else {
                        currentBean.setChoose(0);
                    }
                }
            } else if (currentBean.getCoupon_type() == 3) {
                if (currentChoose == 0) {
                    currentBean.setChoose(1);
                } else {
                    currentBean.setChoose(0);
                }
            }
            // A full refresh is needed because the reset may have changed any row, not only the
            // tapped one.
            notifyDataSetChanged();
        }
    }
}
