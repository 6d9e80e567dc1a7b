/*
 * A BaseQuickAdapter list of guide categories in which one entry is highlighted. setSelect stores
 * "1" on the chosen record and "0" on all others under "isShow"; convert then shows an icon and
 * the app background colour on the "1" entry and hides the icon with grey text on the rest. The
 * page counter is reset to 1 by getFristPageNo and pre-incremented by getNextPageNo.
 */
package com.tw.lordevo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

public class NewerGuideAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    private int pageNo;
    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }
    public int getNextPageNo() {
        return ++pageNo;
    }
    public NewerGuideAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * A position outside the list marks every entry "0", so nothing is highlighted.
     */
    public void setSelect(int position) {
        for (int i = 0; i < this.mData.size(); i++) {
            TWDataInfo info = this.mData.get(i);
            if (position == i) {
                info.put("isShow","1");
            }else {
                info.put("isShow","0");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.newer_guide_rv_tv, item.getString("ac_name"));
        // convert expects an "isShow" value on each record, which setSelect writes on every
        // record.
        if (item.getString("isShow").equals("1")) {
            helper.setVisible(R.id.newer_guide_rv_iv,true);
            helper.setTextColor(R.id.newer_guide_rv_tv, mContext.getResources().getColor(R.color.app_bg_color));
        }else {
            helper.setVisible(R.id.newer_guide_rv_iv,false);
            helper.setTextColor(R.id.newer_guide_rv_tv, mContext.getResources().getColor(R.color.gray));
        }
    }
}
