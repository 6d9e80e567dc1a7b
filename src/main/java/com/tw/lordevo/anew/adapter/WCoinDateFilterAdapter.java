/*
 * Binds one month option in a filter list. The selected month shows a check icon and main_color
 * text, and every other month hides the icon and uses black text. The list's selection state lives
 * in each bean's selected flag, so callers change the flags and refresh the adapter.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class WCoinDateFilterAdapter extends BaseQuickAdapter<WBMonthBean, BaseViewHolder> {
    private Context context;

    public WCoinDateFilterAdapter(Context context, List<WBMonthBean> data) {
        super(R.layout.adapter_wcoin_filter, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, WBMonthBean item) {
        if (item.isSelected())
        {
            helper.setVisible(R.id.ivSelect,true);
            helper.setTextColor(R.id.tvType, ColorUtils.getColor(R.color.main_color));
        }
        else {
            // GONE is used instead of INVISIBLE, so an unselected row takes up no space for the
            // icon. The else branch also resets any recycled row that was selected before.
            helper.setGone(R.id.ivSelect,false);
            helper.setTextColor(R.id.tvType, ColorUtils.getColor(R.color.font_black));
        }
        // When the month label is empty, the text is left as is, so a recycled row can keep an
        // earlier month's label.
        if (MyStringUtils.isNotEmpty(item.getMonth_zh())) {
            helper.setText(R.id.tvType, item.getMonth_zh());
        }
    }
}
