/*
 * Lists search history words, one String per row, written into tvWords.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public SearchHistoryAdapter(Context context, List<String> historyBeanList) {
        super(R.layout.adapter_search_history, historyBeanList);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // A word that fails isNotEmpty skips setText, so the row keeps its earlier text.
        if (MyStringUtils.isNotEmpty(item)) {
            helper.setText(R.id.tvWords, item);
        }
    }
}
