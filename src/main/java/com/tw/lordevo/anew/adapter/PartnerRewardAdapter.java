/*
 * Binds each reward record to a row with memo, date, the amount followed by a yuan unit, and an
 * optional status badge. The badge label and background come from state_cn and state when state_cn
 * is non-empty, and otherwise from status_cn and status. The color of the amount depends on type.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.PartnerRewardBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class PartnerRewardAdapter extends BaseQuickAdapter<PartnerRewardBean, BaseViewHolder> {
    private Context context;
    public PartnerRewardAdapter(Context mContext, List<PartnerRewardBean> data) {
        super(R.layout.adapter_partner_reward, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerRewardBean item) {
        helper.setText(R.id.tvMemo,item.getMemo())
                .setText(R.id.tvDate,item.getCreate_date())
                .setText(R.id.tvNum,item.getAmount()+"元") ;

        String statusCn = item.getState_cn();
        if(MyStringUtils.isNotEmpty(statusCn)) {
            // A code of 0 gives the red background and any other code the gray one. For example,
            // with state_cn empty, status_cn set and status 1, the second pair is used and the
            // badge is gray.
            if(item.getState() == 0) {
                helper.setBackgroundRes(R.id.tvStatus,R.drawable.shape_bg_solid_red_2_f0);
            }else {
                helper.setBackgroundRes(R.id.tvStatus,R.drawable.shape_bg_solid_gray_2_ba);
            }
        }else {
            statusCn = item.getStatus_cn();
            if(MyStringUtils.isNotEmpty(statusCn)) {
                if(item.getStatus() == 0) {
                    helper.setBackgroundRes(R.id.tvStatus,R.drawable.shape_bg_solid_red_2_f0);
                }else {
                    helper.setBackgroundRes(R.id.tvStatus,R.drawable.shape_bg_solid_gray_2_ba);
                }
            }
        }
        // When both labels are empty no background is set, but the badge is hidden, so the
        // background left from a recycled row is never seen.
        if(MyStringUtils.isNotEmpty(statusCn)) {
            helper.setText(R.id.tvStatus,statusCn);
            helper.setVisible(R.id.tvStatus,true);
        }else {
            helper.setGone(R.id.tvStatus,false);
        }

        // Type 0 colors the amount font_red; any other type uses main_color.
        if(item.getType() == 0) {
            helper.setTextColor(R.id.tvNum, ColorUtils.getColor(R.color.font_red));
        }else {
            helper.setTextColor(R.id.tvNum, ColorUtils.getColor(R.color.main_color));
        }
    }
}
