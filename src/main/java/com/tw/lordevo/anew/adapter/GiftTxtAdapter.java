/*
 * Shows the name of each gift bean in the row's tvName text view, writing it only when it is
 * non-empty.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GiftTxtAdapter extends BaseQuickAdapter<GoodsGiftBean, BaseViewHolder> {
    private Context context;

    public GiftTxtAdapter(Context context, List<GoodsGiftBean> get_gift) {
        super(R.layout.adapter_gift_txt, get_gift);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsGiftBean item) {
        // An empty or missing name skips setText, so tvName keeps the text from the row's previous
        // binding or its layout default.
        if (MyStringUtils.isNotEmpty(item.getG_name())) helper.setText(R.id.tvName, item.getG_name());
    }
}
