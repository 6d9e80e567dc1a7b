/*
 * Binds one question in GuideDetailAdapter's drill-down list. A question with its own
 * common_problem children hides the see-answer hint, because tapping it drills down; a leaf shows
 * the hint instead. The open flag, toggled by GuideDetailAdapter's click handler, picks the text
 * colour, the arrow icon and whether rvContent is visible. rvContent lists the reason and
 * resolvent of the first txt_content_list entry through GuideItemContentAdapter.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GuideItemTxtBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideTxtParentAdapter extends BaseQuickAdapter<GuideItemTxtBean, BaseViewHolder> {

    private Context context;

    public GuideTxtParentAdapter(Context context, List<GuideItemTxtBean> list){
        super(R.layout.adapter_guide_detail_txt_parent, list);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GuideItemTxtBean item) {

        // Kept as a reference because its colour is changed below as well as its text.
        TextView tvName = helper.getView(R.id.tvName);
        if(MyStringUtils.isNotEmpty(item.getContent_name())){
            tvName.setText(item.getContent_name());
        }

        List<GuideItemTxtBean> itemTxtBeanList = item.getCommon_problem();
        if(itemTxtBeanList != null && itemTxtBeanList.size() > 0){
            //有下一级——隐藏查看解决办法
            helper.setGone(R.id.tvSeeAnswer, false);
        }else {
            //无下一级——显示查看解决办法
            helper.setVisible(R.id.tvSeeAnswer, true);
        }

        ImageView ivRight = helper.getView(R.id.ivRight);
        RecyclerView rvContent = helper.getView(R.id.rvContent);

        //展开与折叠不同的显示
        if(item.isOpen()){
            tvName.setTextColor(ColorUtils.getColor(R.color.font_yellow_95734B_50));
            ivRight.setImageResource(R.mipmap.icon_up_yellow);
            rvContent.setVisibility(View.VISIBLE);
        }else {
            tvName.setTextColor(ColorUtils.getColor(R.color.font_yellow_95734B));
            ivRight.setImageResource(R.mipmap.icon_next_yellow);
            rvContent.setVisibility(View.GONE);
        }


        List<GuideItemTxtBean> itemChildTxtBeanList = item.getTxt_content_list();
        if(itemChildTxtBeanList != null && itemChildTxtBeanList.size() > 0){

            List<String> contentList = new ArrayList<>();
            // Only the first txt_content_list entry is read, and an empty reason or resolvent is
            // skipped, so contentList holds 0, 1 or 2 strings. That count decides how
            // GuideItemContentAdapter labels them.
            if(MyStringUtils.isNotEmpty(itemChildTxtBeanList.get(0).getReason())){
                contentList.add(itemChildTxtBeanList.get(0).getReason());
            }
            if(MyStringUtils.isNotEmpty(itemChildTxtBeanList.get(0).getResolvent())){
                contentList.add(itemChildTxtBeanList.get(0).getResolvent());
            }

            //添加解决方案
            rvContent.setLayoutManager(new LinearLayoutManager(context));
            // When txt_content_list is empty the adapter is cleared, so a recycled rvContent does
            // not keep its previous content.
            rvContent.setAdapter(new GuideItemContentAdapter(context, contentList));
        }else {
            rvContent.setAdapter(null);
        }

    }
}
