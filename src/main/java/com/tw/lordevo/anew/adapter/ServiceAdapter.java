/*
 * Shows service entries with a name and an icon resource. Only the entry named "优惠券大厅" can show
 * the animated coupon image in ivGif, and only while UILApplication.hasCoupon is true.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ServiceBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.ui.UILApplication;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    private Context context;

    public ServiceAdapter(Context context, List<ServiceBean> serviceBeanList) {
        super(R.layout.adapter_service_all, serviceBeanList);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceBean item) {
        // An entry whose name fails isNotEmpty binds nothing, so the row keeps its recycled
        // content.
        if (MyStringUtils.isNotEmpty(item.getName())) {
            if(item.getName().equals("优惠券大厅")){
                // hasCoupon is read at bind time, so a change shows only after the row is bound
                // again.
                if (UILApplication.hasCoupon) {//有可领取的优惠券，显示闪图
                    helper.setVisible(R.id.ivGif, true);
                    Glide.with(context).load(R.drawable.coupon).into((ImageView) helper.getView(R.id.ivGif));
                } else {
                    helper.setVisible(R.id.ivGif, false);
                }
            } else {
                // Hiding ivGif on every other named entry stops a recycled coupon row from leaving
                // its image on another service.
                helper.setVisible(R.id.ivGif, false);
            }

            helper.setText(R.id.tvName, item.getName())
                    .setImageResource(R.id.ivIcon, item.getRes());
        }

    }
}
