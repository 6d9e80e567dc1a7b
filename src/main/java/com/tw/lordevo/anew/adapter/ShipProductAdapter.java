/*
 * Lists the products of one shipment, each with its name, its order number after the "订单编号："
 * label, and its image loaded by Glide.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ShippingBean;

import java.util.List;

public class ShipProductAdapter extends BaseQuickAdapter<ShippingBean.ListDTO.ProductListDTO, BaseViewHolder> {

    private Context context;

    public ShipProductAdapter(Context context, List<ShippingBean.ListDTO.ProductListDTO> list) {
        super(R.layout.adapter_shipping_product, list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShippingBean.ListDTO.ProductListDTO item) {
        helper.setText(R.id.tvName, item.getProduct_name())
                .setText(R.id.tvNumber, "订单编号：" + item.getSn());
        // Loading on every bind points the recycled ImageView at this item's image; Glide replaces
        // any earlier request made for the same view.
        Glide.with(context).load(item.getProduct_image()).into((ImageView) helper.getView(R.id.ivIcon));

    }
}
