/*
 * Binds banner entries into rows with an optional image, a title and an optional description,
 * styled by the flag from setShowRegular. The entry count taken at construction, which setSize can
 * replace, decides whether the more view is shown. The row's layout position decides the
 * description colour.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

/**
 * 首页大挂图
 */
public class HomeMediumAdapter extends BaseQuickAdapter<HomeNewBean.IndexBannerTopDTO, BaseViewHolder> {

    private int size;
    private Context context;


    private int showRegular;

    public HomeMediumAdapter(Context context, List<HomeNewBean.IndexBannerTopDTO> data) {
        super(R.layout.adapter_home_medium, data);
        // The count is read once here; later changes to the list are not seen unless setSize is
        // called.
        this.size = data.size();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewBean.IndexBannerTopDTO item) {
        if (showRegular == 1) {
            helper.setBackgroundRes(R.id.tvDesc, R.drawable.shape_bg_solid_yellow_4);
        } else {
            helper.setBackgroundRes(R.id.tvDesc, R.drawable.shape_bg_solid_black_4);
        }

        if (MyStringUtils.isNotEmpty(item.getPath())) {
            Glide.with(context).load(item.getPath()).apply(ImageLoaderConfig.options_rounded_8dp_fit).into((ImageView) helper.getView(R.id.ivImage));
        }

        helper.setText(R.id.tvTitle, item.getTitle());

        // In this holder API, setGone with false makes the view GONE, so an empty description
        // takes no space.
        if (MyStringUtils.isNotEmpty(item.getDesc())) {
            helper.setVisible(R.id.tvDesc, true)
                    .setText(R.id.tvDesc, item.getDesc());
        } else {
            helper.setGone(R.id.tvDesc, false);
        }

        // With three entries the more view is hidden; with one entry, or none, it is shown.
        if (size > 1) {
            helper.setGone(R.id.tvMore, false);
        } else {
            helper.setVisible(R.id.tvMore, true);
        }

        // The first row always gets black description text; later rows get red only when the flag
        // is 1.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tvDesc, ColorUtils.getColor(R.color.font_black));
        } else {
            if (showRegular == 1) {
                helper.setTextColor(R.id.tvDesc, ColorUtils.getColor(R.color.font_red));
            } else {
                helper.setTextColor(R.id.tvDesc, ColorUtils.getColor(R.color.font_black));
            }
        }
    }

    public void setSize(int size) {
        this.size = size;
    }


    public void setShowRegular(int showRegular) {
        this.showRegular = showRegular;
    }
}
