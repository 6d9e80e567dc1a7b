/*
 * Shows each refund type name in tvType and copies the bean's selected flag onto that view's
 * selected state.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.TypeBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class RefundTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    private Context context;

    public RefundTypeAdapter(Context context, List<TypeBean> typeBeanList) {
        super(R.layout.adapter_refund_type, typeBeanList);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TypeBean item) {
        // A type that fails isNotEmpty skips setText, so the row keeps the text from its previous
        // item.
        if (MyStringUtils.isNotEmpty(item.getType())) {
            helper.setText(R.id.tvType, item.getType());
        }
        // The selected state is set on every bind, even when the text is skipped, so a recycled
        // row takes on the current item's flag.
        TextView tvType = helper.getView(R.id.tvType);
        tvType.setSelected(item.isSelected());
    }
}
