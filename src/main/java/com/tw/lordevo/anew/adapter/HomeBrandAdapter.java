/*
 * Binds each brand entry's name into a row and marks the selected entry with bold text and a
 * visible underline view. An int flag set through setShowRegular picks the style: 1 uses the
 * yellow underline and yellow selected text, and any other value uses the black set.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeNewBean;

import java.util.List;

/**
 * 品牌
 */
public class HomeBrandAdapter extends BaseQuickAdapter<HomeNewBean.IndexBrandDTO, BaseViewHolder> {

    private Context context;
    private int showRegular;

    public HomeBrandAdapter(Context context, List<HomeNewBean.IndexBrandDTO> data) {
        super(R.layout.adapter_home_brand, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewBean.IndexBrandDTO item) {
        helper.setText(R.id.tvName, item.getBrand_name());

        TextView tvName = helper.getView(R.id.tvName);
        View line = helper.getView(R.id.line);
        // The underline drawable is reset on every bind, selected or not, so a recycled row
        // already has the right style when it becomes visible.
        if (showRegular == 1) {
            line.setBackgroundResource(R.drawable.shape_bg_solid_yellow_20_d6);
        } else {
            line.setBackgroundResource(R.drawable.shape_bg_solid_black_20_47);
        }
        // Both branches set colour, typeface and line visibility, so nothing from a row's previous
        // item survives recycling.
        if (item.isSelected() == true) {
            if (showRegular == 1) {
                tvName.setTextColor(ColorUtils.getColor(R.color.font_yellow_95734B));
            } else {
                tvName.setTextColor(ColorUtils.getColor(R.color.font_black));
            }
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.line, true);
        } else {
            tvName.setTextColor(ColorUtils.getColor(R.color.font_black));
            tvName.setTypeface(Typeface.DEFAULT);
            helper.setVisible(R.id.line, false);
        }
    }

    /**
     * Only rows bound after this call pick up the new style; rows already on screen change once
     * they are rebound.
     */
    public void setShowRegular(int showRegular) {
        this.showRegular = showRegular;
    }
}
