/*
 * Renders a row of tab labels from HomeCategoryBean.PcsDTO items and colours each by its selected
 * flag. The colour of the selected tab depends on showRegular: 1 gives the yellow highlight, any
 * other value black. Unselected tabs are grey in both cases.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeCategoryBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class HomeBottomTabAdapter extends BaseQuickAdapter<HomeCategoryBean.PcsDTO, BaseViewHolder> {

    private Context context;
    /**
     * Starts at 0, so selected tabs are black until setShowRegular(1) is called.
     */
    private int showRegular;

    public HomeBottomTabAdapter(Context context, List<HomeCategoryBean.PcsDTO> list) {
        super(R.layout.adapter_home_bottom_tab, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryBean.PcsDTO item) {
        if(MyStringUtils.isNotEmpty(item.getName())){
            helper.setText(R.id.tvTxt, item.getName());
        }

        TextView tvTxt = helper.getView(R.id.tvTxt);
        // Colours are set in both branches on every bind, so a recycled label never keeps a
        // previous tab's colour.
        if(showRegular == 1){
            if(item.isSelected()){
                tvTxt.setTextColor(ColorUtils.getColor(R.color.font_yellow_95734B));
            }else {
                tvTxt.setTextColor(ColorUtils.getColor(R.color.c_6b6b6b));
            }
        }else {
            if(item.isSelected()){
                tvTxt.setTextColor(ColorUtils.getColor(R.color.font_black));
            }else {
                tvTxt.setTextColor(ColorUtils.getColor(R.color.c_6b6b6b));
            }
        }


    }

    /**
     * Only stores the value; rows already bound keep their colours until the adapter rebinds them,
     * for example after notifyDataSetChanged.
     */
    public void setShowRegular(int type){
        showRegular = type;
    }
}
