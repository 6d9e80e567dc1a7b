/*
 * Binds menu entries into adapter_my_item cells with an icon, a name and a red marker. Only the
 * menu code "bx001" shows the marker.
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

public class MyItemAdapter extends BaseQuickAdapter<MyItemBean, BaseViewHolder> {
    private Context context;

    public MyItemAdapter(Context context, List<MyItemBean> datas) {
        super(R.layout.adapter_my_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyItemBean item) {
        if(MyStringUtils.isNotEmpty(item.getMenu_img())){
            // Icons load with ImageLoaderConfig.requestOptionsCache. An empty image URL leaves the
            // previous drawable in place.
            Glide.with(context).load(item.getMenu_img()).apply(ImageLoaderConfig.requestOptionsCache).into((ImageView) helper.getView(R.id.ivImage));
        }
        if(MyStringUtils.isNotEmpty(item.getMenu_name())){
            helper.setText(R.id.tvName,item.getMenu_name());
        }
        // The emptiness check comes first so that equals is never called on a null code.
        if(MyStringUtils.isNotEmpty(item.getMenu_code()) && item.getMenu_code().equals("bx001")){
            helper.setVisible(R.id.ivRed,true);
        }else {
            // setVisible(false) makes the marker INVISIBLE rather than GONE, so it still keeps its
            // space in the layout.
            helper.setVisible(R.id.ivRed,false);
        }
    }
}
