/*
 * Binds a GuideDetailBean to a row with a collapsible question header, a drill-down question list,
 * a trail of chosen steps and an image list. The first entry of common_problem supplies the title
 * and, through its own common_problem, the top-level questions. setCurAdapter puts a
 * GuideTxtParentAdapter on rvTxt. Tapping a question that has children swaps in an adapter for
 * those children and appends the question to the row's trail list. Tapping a leaf toggles its open
 * flag. The header and the change link clear the trail and rebuild the top level, and image taps
 * open GuideGoodsAnswerActivity with the content id.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.GuideGoodsAnswerActivity;
import com.tw.lordevo.anew.entity.GuideDetailBean;
import com.tw.lordevo.anew.entity.GuideItemImgBean;
import com.tw.lordevo.anew.entity.GuideItemTxtBean;
import com.tw.lordevo.anew.entity.GuideItemTxtContent;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailAdapter extends BaseQuickAdapter<GuideDetailBean, BaseViewHolder> {

    /**
     * One list for the whole adapter, filled only by the five-argument setCurAdapter. Each bound
     * row's GuideSelectTxtAdapter wraps a list of its own.
     */
    public List<GuideItemTxtContent> selectTxtList = new ArrayList<>();

    private Context context;

    public GuideDetailAdapter(Context context, List<GuideDetailBean> list){
        super(R.layout.adapter_guide_detail, list);
        this.context = context;
    }

    /**
     * Every bind builds a fresh trail list and GuideSelectTxtAdapter, and new listeners capture
     * them, so a rebound row starts with an empty trail while open flags, kept on the beans, carry
     * over.
     */
    @Override
    protected void convert(BaseViewHolder helper, GuideDetailBean item) {

        LinearLayout llTop = helper.getView(R.id.llTop);
        LinearLayout llSelectTop = helper.getView(R.id.llSelectTop);

        ImageView ivAddSub = helper.getView(R.id.ivAddSub);
        ImageView ivUpDown = helper.getView(R.id.ivUpDown);

        TextView tvDefault = helper.getView(R.id.tvDefault);
        LinearLayout llChange = helper.getView(R.id.llChange);

        RecyclerView rvTxt = helper.getView(R.id.rvTxt);
        RecyclerView rvSelectTxt = helper.getView(R.id.rvSelectTxt);
        rvTxt.setLayoutManager(new LinearLayoutManager(context));

        RecyclerView rvImg = helper.getView(R.id.rvImg);
        rvImg.setLayoutManager(new LinearLayoutManager(context));

        // Only element 0 of common_problem is read: its content_name becomes the title and its
        // common_problem becomes the top-level list. When common_problem is null or empty, the
        // list stays an empty ArrayList and llTxt is hidden.
        List<GuideItemTxtBean> itemTitleBeanList = item.getCommon_problem();
        List<GuideItemTxtBean> curItemTxtBeanList = new ArrayList<>();
        if(itemTitleBeanList != null && itemTitleBeanList.size() > 0){
            if(MyStringUtils.isNotEmpty(itemTitleBeanList.get(0).getContent_name())){
                helper.setText(R.id.tvTitle, itemTitleBeanList.get(0).getContent_name());
            }
            curItemTxtBeanList = itemTitleBeanList.get(0).getCommon_problem();
        }
        // Copied into a new local because curItemTxtBeanList is reassigned, and the anonymous
        // listeners below may only capture effectively final locals.
        List<GuideItemTxtBean> finalCurItemTxtBeanList = curItemTxtBeanList;

        //图片列表
        List<GuideItemImgBean> itemImgBeanList = item.getProduct_explain_info_list();

        //选择列表
        List<GuideItemTxtContent> rowSelectTxtList = new ArrayList<>();
        // The trail adapter wraps this row's own list, so every clear or add on rowSelectTxtList
        // needs a notify call before the RecyclerView shows it.
        rvSelectTxt.setLayoutManager(new LinearLayoutManager(context));
        GuideSelectTxtAdapter guideSelectTxtAdapter = new GuideSelectTxtAdapter(context, rowSelectTxtList);
        rvSelectTxt.setAdapter(guideSelectTxtAdapter);


        //不使用根数据 header可展开或折叠
        if(finalCurItemTxtBeanList != null && finalCurItemTxtBeanList.size() > 0){
            helper.setVisible(R.id.llTxt, true);
        }else {
            helper.setGone(R.id.llTxt, false);
        }

        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The open flag lives on the bean and is read back from there to pick the open or
                // closed styling below.
                itemTitleBeanList.get(0).setOpen(!itemTitleBeanList.get(0).isOpen());

                if(itemTitleBeanList.get(0).isOpen()){
                    helper.setTextColor(R.id.tvTitle, ColorUtils.getColor(R.color.font_black));

                    if(finalCurItemTxtBeanList != null && finalCurItemTxtBeanList.size() > 0){
                        // Only the first top-level question is checked: if it has children, the
                        // trail area shows empty with the default label and the change link
                        // hidden; otherwise the trail area is hidden.
                        if(finalCurItemTxtBeanList.get(0).getCommon_problem() != null && finalCurItemTxtBeanList.get(0).getCommon_problem().size() > 0){
                            //当前标题下有解决方案，显示选择区域
                            rowSelectTxtList.clear();
                            guideSelectTxtAdapter.notifyDataSetChanged();
                            llSelectTop.setVisibility(View.VISIBLE);
                            tvDefault.setVisibility(View.VISIBLE);
                            llChange.setVisibility(View.GONE);
                        }else {
                            //当前标题没有解决方案
                            llSelectTop.setVisibility(View.GONE);
                        }
                        rvTxt.setVisibility(View.VISIBLE);
                    }

                    ivAddSub.setImageResource(R.mipmap.icon_sub_yellow);
                    ivUpDown.setImageResource(R.mipmap.icon_up_yellow);
                }else {
                    helper.setTextColor(R.id.tvTitle, ColorUtils.getColor(R.color.font_yellow_95734B));

                    rvTxt.setVisibility(View.GONE);
                    llSelectTop.setVisibility(View.GONE);

                    ivAddSub.setImageResource(R.mipmap.icon_add_yellow);
                    ivUpDown.setImageResource(R.mipmap.icon_down_yellow);
                }

                // Collapses every top-level question before setCurAdapter builds a new adapter, so
                // the header shows the top level folded instead of the last drilled-down level.
                for(GuideItemTxtBean bean : finalCurItemTxtBeanList){
                    bean.setAllOpenFalse();
                }

                //添加adapter
                setCurAdapter(finalCurItemTxtBeanList, rvTxt, guideSelectTxtAdapter, rowSelectTxtList, tvDefault, llChange);
            }
        });

        if(MyStringUtils.isNotEmpty(item.getMiddle_name())){
            helper.setText(R.id.tvType, item.getMiddle_name());
        }

        //图片列表赋值
        if(itemImgBeanList != null && itemImgBeanList.size() > 0){
            GuideItemImgAdapter itemImgAdapter = new GuideItemImgAdapter(context, itemImgBeanList);
            itemImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //图片点击——跳转详情
                    if(itemImgBeanList.size() > position && MyStringUtils.isNotEmpty(itemImgBeanList.get(position).getContent_id())){
                        //详情页面
                        Bundle bundle = new Bundle();
                        // The content id goes under key id; a tap whose position is out of range
                        // or whose content id is empty does nothing.
                        bundle.putString("id", itemImgBeanList.get(position).getContent_id());
                        ActivityUtils.startActivity(bundle, GuideGoodsAnswerActivity.class);
                    }
                }
            });
            rvImg.setAdapter(itemImgAdapter);
        }else {
            // Clears any adapter a recycled row still holds from an earlier item that had images.
            rvImg.setAdapter(null);
        }

        //点击——切换问题
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as opening the header, but the header's open flag and styling are
                // left unchanged.
                rowSelectTxtList.clear();
                guideSelectTxtAdapter.notifyDataSetChanged();
                llSelectTop.setVisibility(View.VISIBLE);
                tvDefault.setVisibility(View.VISIBLE);
                llChange.setVisibility(View.GONE);

                for(GuideItemTxtBean bean : finalCurItemTxtBeanList){
                    bean.setAllOpenFalse();
                }

                //添加adapter
                setCurAdapter(finalCurItemTxtBeanList, rvTxt, guideSelectTxtAdapter, rowSelectTxtList, tvDefault, llChange);
            }
        });

        //解决方案列表
        setCurAdapter(finalCurItemTxtBeanList, rvTxt, guideSelectTxtAdapter, rowSelectTxtList, tvDefault, llChange);

        //无title及侧边
        if((itemImgBeanList != null && itemImgBeanList.size() > 0) || (finalCurItemTxtBeanList != null && finalCurItemTxtBeanList.size() > 0)){
            // tvNoMsg appears only when the row has neither images nor top-level questions.
            helper.setGone(R.id.tvNoMsg, false);
        }else {
            helper.setVisible(R.id.tvNoMsg, true);
        }
    }

    //添加adapter
    private void setCurAdapter(List<GuideItemTxtBean> itemTxtBeanList, RecyclerView rvTxt, GuideSelectTxtAdapter guideSelectTxtAdapter, TextView tvDefault, LinearLayout llChange) {
        // Passes the adapter-wide selectTxtList as the trail, so entries from every row that uses
        // this form collect in one list.
        setCurAdapter(itemTxtBeanList, rvTxt, guideSelectTxtAdapter, selectTxtList, tvDefault, llChange);
    }

    //添加adapter
    private void setCurAdapter(List<GuideItemTxtBean> itemTxtBeanList, RecyclerView rvTxt, GuideSelectTxtAdapter guideSelectTxtAdapter, List<GuideItemTxtContent> rowSelectTxtList, TextView tvDefault, LinearLayout llChange) {
        // A null or empty list leaves rvTxt's current adapter in place. Each drill-down step calls
        // this method again with the tapped question's children and replaces the adapter, and each
        // listener keeps its own level's list. Example: tapping a question with content_title T
        // and content_name N that has two children puts a two-row adapter on rvTxt and appends (T,
        // N) to the trail, which shows it as T：N.
        if(itemTxtBeanList != null && itemTxtBeanList.size() > 0){
            GuideTxtParentAdapter guideTxtParentAdapter = new GuideTxtParentAdapter(context, itemTxtBeanList);
            guideTxtParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores taps whose position is past the end of this level's list.
                    if(itemTxtBeanList.size() > position){
                        List<GuideItemTxtBean> txtBeanList = itemTxtBeanList.get(position).getCommon_problem();

                        if(txtBeanList != null && txtBeanList.size() > 0){
                            //有解决方案——点击添加下一级文字列表
                            setCurAdapter(txtBeanList, rvTxt, guideSelectTxtAdapter, rowSelectTxtList, tvDefault, llChange);

                            //赋值顶部选择列表
                            if(MyStringUtils.isNotEmpty(itemTxtBeanList.get(position).getContent_title())){
                                // A trail entry is added only when content_title is non-empty; the
                                // level changes either way.
                                rowSelectTxtList.add(new GuideItemTxtContent(itemTxtBeanList.get(position).getContent_title(), itemTxtBeanList.get(position).getContent_name()));
                            }

                            guideSelectTxtAdapter.notifyDataSetChanged();

                            //设置默认和切换的显隐
                            tvDefault.setVisibility(View.GONE);
                            // Once the user has drilled down, the default label is replaced by the
                            // change link, which resets to the top level.
                            llChange.setVisibility(View.VISIBLE);

                        }else {
                            // A leaf keeps the same level: its open flag flips and the whole
                            // adapter rebinds, so GuideTxtParentAdapter expands or collapses its
                            // answer.
                            itemTxtBeanList.get(position).setOpen(!itemTxtBeanList.get(position).isOpen());

                            //刷新adapter
                            guideTxtParentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            rvTxt.setAdapter(guideTxtParentAdapter);
        }
    }
}
