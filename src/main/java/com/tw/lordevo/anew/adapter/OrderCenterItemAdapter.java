/*
 * Binds one product line inside an order card from OrderCenterAdapter. The image is loaded with
 * Glide using the shared cached request options. Name and model are written as they are, the
 * original price after a yuan sign and the quantity after an "x", so quantity 2 shows "x2". The
 * adapter keeps no state beyond the context used for image loading.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class OrderCenterItemAdapter extends BaseQuickAdapter<OrderCenterBean.ItemsDTO, BaseViewHolder> {

    private Context context;

    public OrderCenterItemAdapter(Context mContext, List<OrderCenterBean.ItemsDTO> data) {
        super(R.layout.adapter_order_center_item, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCenterBean.ItemsDTO item) {
        Glide.with(context).load(item.getImage())
                .apply(ImageLoaderConfig.requestOptionsCache)
                .into((ImageView) helper.getView(R.id.ivImage));


        helper.setText(R.id.tvName,item.getFull_name())
                .setText(R.id.tvModel,item.getModel())
                .setText(R.id.tvPrice,"¥"+item.getOrig_price())
                .setText(R.id.tvNum,"x"+item.getQuantity())
        ;

    }
}
