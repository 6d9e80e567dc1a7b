/*
 * Shows each location's text in tvTxt and copies the bean's selected flag onto that view's
 * selected state.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class SelectLocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    private Context context;

    public SelectLocationAdapter(Context context, List<LocationBean> locationList) {
        super(R.layout.adapter_select_location, locationList);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LocationBean item) {
        // Text failing isNotEmpty skips setText, so the recycled row keeps its earlier text.
        if (MyStringUtils.isNotEmpty(item.getTxt())) {
            helper.setText(R.id.tvTxt, item.getTxt());
        }
        // The selected state is set on every bind, independent of the text, so a recycled row
        // reflects the current item's flag.
        TextView tvTxt = helper.getView(R.id.tvTxt);
        tvTxt.setSelected(item.isSelected());
    }
}
