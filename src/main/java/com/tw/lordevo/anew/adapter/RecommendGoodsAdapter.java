/*
 * Adapts a list of TuijianProductBean to rows inflated from the search_for_main_g_adapter layout.
 * The constructor hands the layout and the list to BaseQuickAdapter and keeps the Context.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.TuijianProductBean;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<TuijianProductBean, BaseViewHolder> {

    private Context context;
    private int is_parters;
    private int is_neigou_member;
    private int isSearch;
    private int isqunzhu;
    private int isdav;
    private int issalesman;
    private int idnumber;

    public RecommendGoodsAdapter(Context context, List<TuijianProductBean> goodsList) {
        super(R.layout.search_for_main_g_adapter, goodsList);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TuijianProductBean item) {

    }
}
