/*
 * Renders each trail entry that GuideDetailAdapter appends when the user drills into a question.
 * Title and content are joined by a full-width colon, or the content appears alone when the title
 * is empty.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GuideItemTxtContent;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GuideSelectTxtAdapter extends BaseQuickAdapter<GuideItemTxtContent, BaseViewHolder> {

    private Context context;

    public GuideSelectTxtAdapter(Context context, List<GuideItemTxtContent> list){
        super(R.layout.adapter_guide_select_txt, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideItemTxtContent item) {

        // An entry with empty content leaves tvName untouched. Example: title Q and content No
        // power give Q：No power.
        if(MyStringUtils.isNotEmpty(item.getContent())){

            if(MyStringUtils.isNotEmpty(item.getTitle())){
                helper.setText(R.id.tvName, item.getTitle()+ "："+ item.getContent());
            }else {
                helper.setText(R.id.tvName, item.getContent());
            }
        }
    }
}
