/*
 * Binds home menu cells through BaseQuickAdapter, giving each cell a fifth of the screen width
 * less the dpTopx value for 16, loading its image with Glide and setting its name. The tips view
 * is visible only when the menu name contains a fixed keyword.
 */
package com.tw.lordevo.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.vondear.rxtool.RxDeviceTool;

public class HomeSFfunctionAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public HomeSFfunctionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TWDataInfo item) {
        LinearLayout hsffa_ll = helper.itemView.findViewById(R.id.hsffa_ll);
        ViewGroup.LayoutParams params = hsffa_ll.getLayoutParams();
        int width = (RxDeviceTool.getScreenWidth(mContext)-TWUtil.dpTopx(mContext,16))/5;
        params.width = width;
        hsffa_ll.setLayoutParams(params);

        ImageView hsffa_iv = helper.itemView.findViewById(R.id.hsffa_iv);
        // A new RequestOptions is built on every bind, with RGB_565 decoding and the memory cache
        // skipped, so each bind loads the image without Glide's memory cache.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        Glide.with(mContext).load(item.getString("menu_img")).apply(requestOptions).into(hsffa_iv);
        helper.setText(R.id.hsffa_name,item.getString("menu_name"));
        helper.setVisible(R.id.hsffa_tips,item.getString("menu_name").contains("签到"));
    }
}
