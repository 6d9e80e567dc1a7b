/*
 * Shows feedback types as selectable labels; each label's text comes from the bean's type and is
 * left unset when that is empty.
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

public class FeedbackTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private Context context;
    public FeedbackTypeAdapter(Context context, List<TypeBean> data) {
        super(R.layout.adapter_feedback_type, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        if (MyStringUtils.isNotEmpty(item.getType())){
            helper.setText(R.id.tvType,item.getType());
        }
        //类型背景
        TextView tvType = helper.getView(R.id.tvType);
        // setSelected drives the layout's state-based background, so flipping the bean's flag and
        // rebinding restyles the label.
        tvType.setSelected(item.isSelected());
    }
}
