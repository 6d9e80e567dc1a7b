/*
 * Binds menu entries into adapter_my_item_fuli cells with an icon and a name. Each is set only
 * when its field is non-empty.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.MyItemBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class MyItemFuliAdapter  extends BaseQuickAdapter<MyItemBean, BaseViewHolder> {
    private Context context;

    public MyItemFuliAdapter(Context context, List<MyItemBean> datas) {
        super(R.layout.adapter_my_item_fuli, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyItemBean item) {
        if(MyStringUtils.isNotEmpty(item.getMenu_img())){
            // Uses the same cached request options as the other menu adapters. An empty URL leaves
            // the current image untouched.
            Glide.with(context).load(item.getMenu_img()).apply(ImageLoaderConfig.requestOptionsCache).into((ImageView) helper.getView(R.id.ivImage));
        }
        if(MyStringUtils.isNotEmpty(item.getMenu_name())){
            // An empty menu name keeps the TextView's existing text.
            helper.setText(R.id.tvName,item.getMenu_name());
        }
    }
}
