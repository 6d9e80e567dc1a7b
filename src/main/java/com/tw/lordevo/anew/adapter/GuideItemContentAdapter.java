/*
 * Shows a question's reason and resolvent strings, labelling them by how many there are. With two
 * or more entries, position 0 gets the 原因： prefix and later rows the 解决方法： prefix, each prefix
 * coloured yellow. With exactly one entry, tvTitleTop is shown and the text appears without a
 * prefix. With none, tvTitleTop is hidden and the text is cleared.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GuideItemContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private int size = 0;
    public GuideItemContentAdapter(Context context, List<String> list){
        super(R.layout.adapter_guide_item_content, list);
        this.context = context;
        // The count is taken once here, so rows are labelled by the size at construction. Example:
        // GuideTxtParentAdapter passes a reason and a resolvent, so the size is 2 and both get
        // prefixes; if the reason was empty, only the resolvent is passed, the size is 1 and
        // tvTitleTop is shown instead.
        size = list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        AutoFitColorTextView tvName = helper.getView(R.id.tvName);

        if(size > 1){
            //两条数据——只使用其中一个标题
            if(MyStringUtils.isNotEmpty(item)){
                // The layout position decides the prefix, so the first row is treated as the
                // reason and every later row as the method.
                if(helper.getLayoutPosition() == 0){
                    tvName.setText("原因："+ item);
                    tvName.setTextArrColor("原因：", ColorUtils.getColor(R.color.font_yellow_95734B));
                }else {
                    tvName.setText("解决方法："+ item);
                    tvName.setTextArrColor("解决方法：", ColorUtils.getColor(R.color.font_yellow_95734B));
                }
            }
            helper.setGone(R.id.tvTitleTop, false);
        }else if(size > 0){
            //只有一条数据——都需要加标题颜色
            helper.setVisible(R.id.tvTitleTop, true);
            if(MyStringUtils.isNotEmpty(item)){
                tvName.setText(item);
            }

        }else {
            //无数据
            helper.setGone(R.id.tvTitleTop, false);
            tvName.setText("");
        }
    }
}
