/*
 * Binds each scrap order to a card with a preview of its first product, contact, payment and
 * status lines with fixed labels, a scrap-review line and a submit button. The button's text and
 * background follow the is_scrap value. The preview is reset before it is filled, so a recycled
 * card never shows an earlier order's image, name or price. Taps on tvSubmit and tvCheck go to the
 * owner's child-click listener.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderScrapBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class OrderScrapAdapter extends BaseQuickAdapter<OrderScrapBean, BaseViewHolder> {
    private Context context;

    public OrderScrapAdapter(Context mContext, List<OrderScrapBean> data) {
        super(R.layout.adapter_order_scrap, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderScrapBean item) {
        List<OrderScrapBean.ItemsDTO> itemsBeanList = item.getItems();
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // Glide requests here use the base class's mContext, not the stored context field.
        // Clearing the pending request and the drawable first stops a load started for an earlier
        // item from landing in this row.
        Glide.with(mContext).clear(ivIcon);
        ivIcon.setImageDrawable(null);
        helper.setText(R.id.tvFullName,"")
                .setText(R.id.tvMarkPrice,"");
        if(itemsBeanList != null && itemsBeanList.size() > 0) {
            OrderScrapBean.ItemsDTO itemBean = itemsBeanList.get(0);
            if(itemBean != null) {
                String image = itemBean.getImage();
                // The name and price are set only when the first item has an image. Without one,
                // those views are left blank.
                if(MyStringUtils.isNotEmpty(image)) {
                    Glide.with(mContext)
                            .load(image)
                            .apply(ImageLoaderConfig.options565)
                            .into((ImageView) helper.getView(R.id.ivIcon));
                    helper.setText(R.id.tvFullName,itemBean.getFullname());
                    helper.setText(R.id.tvMarkPrice,itemBean.getOrig_price());
                }
            }
        }

        helper.setText(R.id.tvName,"联 系 人："+item.getName())
                .setText(R.id.tvOrderNumber,"订单编号："+item.getSn())
                .setText(R.id.tvPhone,"联系电话："+item.getMobile())
                .setText(R.id.tvAddress,"收货地址："+item.getAddress())
                .setText(R.id.tvPrice,"实付金额："+item.getAmount())
                .setText(R.id.tvPayType,"支付方式："+item.getPayment_method_name())
                .setText(R.id.tvTime,"支付时间："+item.getCreate_date())
                .setText(R.id.tvStatus,"订单状态："+item.getOrder_status_desc());
        // An empty scrap status still writes the bare label, so text left from a recycled row is
        // overwritten.
        if(MyStringUtils.isNotEmpty(item.getScrap_status_desc())) {
            helper.setText(R.id.tvVerify,"报废审核："+item.getScrap_status_desc());
        }else {
            helper.setText(R.id.tvVerify,"报废审核：");
        }
        //提交报废按钮的文字和背景
        TextView tvSubmit = helper.getView(R.id.tvSubmit);
        // Text and background are chosen separately. A value of 2 gives the submitted text with
        // the colored background. A value of 1 gives the submit text with the colored background.
        // A value of 0 or below gives the submit text on the gray background.
        if(item.getIs_scrap() == 2) {
            tvSubmit.setText("已提交报废");
        }else {
            tvSubmit.setText("提交报废");
        }
        if(item.getIs_scrap() > 0) {
            tvSubmit.setBackgroundResource(R.drawable.fillet_asda_submit);
        }else {
            tvSubmit.setBackgroundResource(R.drawable.fillet_asda_submit_gray);
        }

        helper.addOnClickListener(R.id.tvSubmit)
                .addOnClickListener(R.id.tvCheck);
    }
}
