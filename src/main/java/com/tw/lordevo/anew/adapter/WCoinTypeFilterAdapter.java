/*
 * Binds one transaction type option in a filter list and shares its row layout with the month
 * filter. Selection is read from each bean's selected flag: a selected row shows the check icon
 * and main_color text, and any other row hides the icon and uses black text.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.TypeBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class WCoinTypeFilterAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private Context context;

    public WCoinTypeFilterAdapter(Context context, List<TypeBean> data) {
        super(R.layout.adapter_wcoin_filter, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TypeBean item) {
        if (item.isSelected())
        {
            helper.setVisible(R.id.ivSelect,true);
            helper.setTextColor(R.id.tvType, ColorUtils.getColor(R.color.main_color));
        }
        else {
            // The else branch undoes the selected styling on recycled rows, which would otherwise
            // keep the icon and highlight color.
            helper.setGone(R.id.ivSelect,false);
            helper.setTextColor(R.id.tvType, ColorUtils.getColor(R.color.font_black));
        }
        // When the type is null or empty, setText is skipped, so the row keeps its previous label.
        if (MyStringUtils.isNotEmpty(item.getType())) {
            helper.setText(R.id.tvType, item.getType());
        }
    }
}
