/*
 * Shows review filter buttons as labels whose background follows each button's selected flag; an
 * empty name leaves the text unset.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.EvaluateDetailBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class EvaluateTypeAdapter extends BaseQuickAdapter<EvaluateDetailBean.BtnListDTO, BaseViewHolder> {
    private Context context;
    public EvaluateTypeAdapter(Context context, List<EvaluateDetailBean.BtnListDTO> data) {
        super(R.layout.adapter_evaluate_type, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailBean.BtnListDTO item) {
        if (MyStringUtils.isNotEmpty(item.getName())){
            helper.setText(R.id.tvType,item.getName());
        }
        //类型背景
        TextView tvType = helper.getView(R.id.tvType);
        // setSelected drives the layout's state-based background, so flipping the bean's flag and
        // rebinding is enough to restyle the button.
        tvType.setSelected(item.isSelected());
    }
}
