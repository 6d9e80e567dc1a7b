/*
 * Renders a selectable bar of guide entries, showing each middle name in tvType. The bean's
 * selected flag drives the text view's selected state, bold versus normal typeface, and the
 * visibility of ivLine.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GuideDetailBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GuideBarAdapter extends BaseQuickAdapter<GuideDetailBean, BaseViewHolder> {
    private Context context;

    public GuideBarAdapter(Context context, List<GuideDetailBean> data) {
        super(R.layout.adapter_guide_bar, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideDetailBean item) {
        TextView tvType = helper.getView(R.id.tvType);
        tvType.setSelected(item.isSelected());
        // Both branches set the typeface, so a recycled row never keeps bold text from a
        // previously selected item.
        if (item.isSelected()) {
            tvType.setTypeface(Typeface.DEFAULT_BOLD); // 加粗
        } else {
            tvType.setTypeface(Typeface.DEFAULT); // 取消加粗
        }
        // An empty middle name leaves tvType with its previous text.
        if (MyStringUtils.isNotEmpty(item.getMiddle_name()))
            tvType.setText(item.getMiddle_name());
        // Invisible rather than gone keeps every tab the same height whether it is selected or
        // not.
        if (item.isSelected()) {
            helper.setVisible(R.id.ivLine, true);
        } else {
            helper.setVisible(R.id.ivLine, false);
        }
    }
}
