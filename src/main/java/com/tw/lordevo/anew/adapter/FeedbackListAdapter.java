/*
 * Shows one reply notice per feedback entry, quoting the start of the user's feedback in a
 * coloured span and showing the entry's date.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.FeedbackBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {
    private Context context;
    public FeedbackListAdapter(Context context, List<FeedbackBean> data) {
        super(R.layout.adapter_feedback_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {
        String content = item.getContent();
        if (MyStringUtils.isNotEmpty(content)){
            String quoteTxt = "<font color='#FF7070'>“";
            // Content over 10 characters is cut to its first 10 plus "...", so 14 characters show
            // 10 and the dots. The quote is wrapped in a font tag that Html.fromHtml renders.
            // Entries with empty content get neither text nor date set.
            if (content.length()>10){
                quoteTxt = quoteTxt + content.substring(0,10)+"...";
            }else {
                quoteTxt = quoteTxt + content;
            }
            quoteTxt = quoteTxt + "”</font>";
            helper.setText(R.id.tvContent,
                    Html.fromHtml("尊敬的用户，您反馈的问题"+quoteTxt+"已有新的消息回复，请点击查看详情~"))
                    .setText(R.id.tvTime,item.getDate());
        }
    }
}
