/*
 * Lists plain strings one per row, writing each non-empty string into tvTxt.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GoodnessTxtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public GoodnessTxtAdapter(Context context, List<String> data) {
        super(R.layout.adapter_goodness_txt, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Empty items leave tvTxt as it was, so the row shows its earlier text or the layout
        // default.
        if (MyStringUtils.isNotEmpty(item))
            helper.setText(R.id.tvTxt, item);
    }
}
