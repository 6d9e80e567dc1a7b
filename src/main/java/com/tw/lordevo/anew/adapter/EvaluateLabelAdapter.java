/*
 * Shows review tags as labels whose background follows each bean's selected flag, optionally
 * followed by the tag's count.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class EvaluateLabelAdapter extends BaseQuickAdapter<ReviewTagsBean, BaseViewHolder> {
    private Context context;
    /**
     * 是否显示标签数量
     * */
    private boolean isShow;
    public EvaluateLabelAdapter(Context context, List<ReviewTagsBean> data,boolean isShow) {
        super(R.layout.adapter_gv_label, data);
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewTagsBean item) {
        if (MyStringUtils.isNotEmpty(item.getLabelName())){
            // When isShow is set, the count is appended in parentheses, so name "X" with count 3
            // shows "X(3)". A tag with an empty name gets no text set.
            if (isShow){
                helper.setText(R.id.tvLabel,item.getLabelName()+"("+item.getNum()+")");
            }else {
                helper.setText(R.id.tvLabel,item.getLabelName());
            }
        }
        //标签背景
        TextView tvLabel = helper.getView(R.id.tvLabel);
        // setSelected drives the layout's state-based background, which marks selected tags.
        tvLabel.setSelected(item.isSelected());
    }
}
