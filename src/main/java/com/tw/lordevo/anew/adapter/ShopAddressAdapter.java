/*
 * Binds one store per row, showing its name, address, distance and opening hours. The closest
 * badge is shown only on the first row, since the list is assumed to arrive sorted nearest first.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.StoreBean;

import java.util.List;

public class ShopAddressAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {
    private Context context;

    public ShopAddressAdapter(Context context, List<StoreBean> data) {
        super(R.layout.adapter_shop_address, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreBean item) {
        helper
                .setText(R.id.tvName, item.getName())
                .setText(R.id.tvAddress, item.getAddress())
                .setText(R.id.tvDistance, "距离" + item.getDistance_zh())
                .setText(R.id.tvTime, "营业时间 " + item.getTime());

        // Both branches are needed because rows are recycled: a view that once showed the badge at
        // position 0 must hide it again when it is reused further down. setGone with false sets
        // the view to GONE.
        if (helper.getLayoutPosition() == 0)
            helper.setVisible(R.id.tvClosest, true);
        else
            helper.setGone(R.id.tvClosest, false);
    }
}
