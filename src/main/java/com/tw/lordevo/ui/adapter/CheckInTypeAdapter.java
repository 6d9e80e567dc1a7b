/*
 * Renders a single-choice list of type names with BaseQuickAdapter. convert shows the indicator
 * image and app-colour text when an item's isShow is "1", and hides the image with black text
 * otherwise. setSelect writes that flag on every item. The page methods track a counter for paged
 * loading.
 */
package com.tw.lordevo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

/**
 * 类型选择列表的适配器
 */

public class CheckInTypeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private int pageNo;

    /**
     * Resets pageNo and returns 1 in both branches, so the following getNextPageNo returns 2.
     */
    public int getFristPageNo() {
        if (pageNo != 1) {
            pageNo = 1;
            return 1;
        }
        return 1;
    }

    public int getNextPageNo() {
        pageNo += 1;
        return pageNo;
    }

    public CheckInTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Marks exactly one item "1" and all the others "0". A position outside the list leaves every
     * item "0", so nothing is highlighted.
     */
    public void setSelect(int position) {
        for (int i = 0; i < mData.size(); i++) {
            TWDataInfo twDataInfo = mData.get(i);
            if (position == i) {
                twDataInfo.put("isShow", "1");
            } else {
                twDataInfo.put("isShow", "0");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.newer_guide_rv_tv, item.getString("name"));
        if (item.getString("isShow").equals("1")) {
            helper.setVisible(R.id.newer_guide_rv_iv, true);
            helper.setTextColor(R.id.newer_guide_rv_tv, mContext.getResources().getColor(R.color.app_bg_color));
        } else {
            helper.setVisible(R.id.newer_guide_rv_iv, false);
            helper.setTextColor(R.id.newer_guide_rv_tv, mContext.getResources().getColor(R.color.black));
        }
    }
}
