/*
 * Binds secondary category items through BaseQuickAdapter, loading each item's image with Glide in
 * RGB_565 without the memory cache and setting its name. The page counter is only kept and
 * returned for the caller's paging.
 */
package com.tw.lordevo.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

public class HomeSecondTypeAdapter extends BaseQuickAdapter <TWDataInfo,BaseViewHolder>{

    private int pageNo;

    /**
     * Resets to 1; getNextPageNo then counts up from there.
     */
    public int getFristPageNo(){
        pageNo = 1;
        return pageNo;
    }

    public int getNextPageNo(){
        pageNo+=1;
        return pageNo;
    }

    public HomeSecondTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView htta_iv = helper.itemView.findViewById(R.id.htta_iv);
        Glide.with(mContext).load(item.getString("image"))
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .into(htta_iv);
        helper.setText(R.id.htta_name,item.getString("name"));
    }
}
