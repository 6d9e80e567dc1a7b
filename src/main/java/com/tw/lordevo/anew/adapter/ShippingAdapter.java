/*
 * Binds one shipment per row, showing the carrier and tracking number and nesting a vertical list
 * of that shipment's products. A tap on any nested product is passed on as a tap on the enclosing
 * shipment row, so one item click listener set on this adapter handles both.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ShippingBean;

import java.util.List;

public class ShippingAdapter extends BaseQuickAdapter<ShippingBean.ListDTO, BaseViewHolder> {
    private Context context;

    public ShippingAdapter(Context context, List<ShippingBean.ListDTO> data) {
        super(R.layout.adapter_shipping, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShippingBean.ListDTO item) {
        // The carrier and tracking number are joined by a full-width colon; for example, carrier
        // "SF" and number "123" display as "SF：123".
        helper.setText(R.id.tvNumber, item.getDelivery_corp()+"："+item.getTracking_no());
        RecyclerView record = helper.getView(R.id.rvRecord);
        // The null check lets the adapter also work with a layout that has no rvRecord view; in
        // that case only the tracking text is shown.
        if (record != null) {
            record.setLayoutManager(new LinearLayoutManager(context));
            ShipProductAdapter recordAdapter = new ShipProductAdapter(context, item.getProduct_List());
            record.setAdapter(recordAdapter);
            // The nested position is ignored and the outer row's layout position is reported
            // instead.
            recordAdapter.setOnItemClickListener((adapter, view, position) -> {
                setOnItemClick(helper.itemView, helper.getLayoutPosition());
            });
        }
    }
}
