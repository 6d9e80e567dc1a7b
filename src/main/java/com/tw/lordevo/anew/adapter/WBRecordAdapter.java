/*
 * Binds one coin transaction per row, showing its memo, date and amount, and colors the amount by
 * its sign. The credit string is both formatted for display and checked for a minus sign to choose
 * the color.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.WCoinRecordBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class WBRecordAdapter extends BaseQuickAdapter<WCoinRecordBean, BaseViewHolder> {
    private Context context;

    public WBRecordAdapter(Context context, List<WCoinRecordBean> data) {
        super(R.layout.adapter_wb_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, WCoinRecordBean item) {
        helper
                .setText(R.id.tvMemo, item.getMemo())
                .setText(R.id.tvDate, item.getCreate_date())
                .setText(R.id.tvNum, MyMathUtils.subZero(item.getCredit()));
        // When the credit is null or empty, no color is set, so the row keeps whatever color its
        // recycled view last had.
        if(MyStringUtils.isNotEmpty(item.getCredit()))
        {
            // The sign is detected as text, not parsed. For example, "-20" gets main_color and
            // "20" gets font_red.
            if(item.getCredit().contains("-"))
            {
                helper.setTextColor(R.id.tvNum, ColorUtils.getColor(R.color.main_color));
            }else {
                helper.setTextColor(R.id.tvNum, ColorUtils.getColor(R.color.font_red));
            }
        }
    }
}
