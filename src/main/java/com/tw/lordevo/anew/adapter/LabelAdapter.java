/*
 * Binds evaluation labels into adapter_evaluate_type chips. Each chip shows the label name and
 * takes the item's selected flag, so the caller toggles selection in the data and rebinds.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HttpEvaluateBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<HttpEvaluateBean.LabelListDTO, BaseViewHolder> {
    private Context context;

    public LabelAdapter(Context context, List<HttpEvaluateBean.LabelListDTO> datas) {
        super(R.layout.adapter_evaluate_type, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HttpEvaluateBean.LabelListDTO item) {
        // A null or empty label name leaves the chip's previous text in place.
        if(MyStringUtils.isNotEmpty(item.getLabel_name())){
            helper.setText(R.id.tvType,item.getLabel_name());
        }
        ((TextView)helper.getView(R.id.tvType)).setSelected(item.isSelected());
    }
}
