/*
 * Renders a tab-like bar of type entries. Each row shows the type's name in tvType. The bean's
 * selected flag sets both the text view's selected state and the visibility of the underline view.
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

public class GoodsBarAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private Context context;

    public GoodsBarAdapter(Context context, List<TypeBean> data) {
        super(R.layout.adapter_goods_bar, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        TextView tvType = helper.getView(R.id.tvType);
        // The flag is read from the bean at bind time, so changing the selection means updating
        // the beans and refreshing the adapter.
        tvType.setSelected(item.isSelected());
        if (MyStringUtils.isNotEmpty(item.getType())) {
            tvType.setText(item.getType());
        }
        // setVisible switches between visible and invisible, so the line keeps its space and
        // selected rows are no taller than others.
        if (item.isSelected()) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setVisible(R.id.line, false);
        }
    }
}
