/*
 * Binds a GuideItemImgBean to one card in GuideDetailAdapter's image list: a rounded image loaded
 * by Glide, content_name as the caption, and content_hits in tvEye.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GuideItemImgBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class GuideItemImgAdapter extends BaseQuickAdapter<GuideItemImgBean, BaseViewHolder> {

    private Context context;

    public GuideItemImgAdapter(Context context, List<GuideItemImgBean> list){
        super(R.layout.adapter_guide_detail_item_img, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideItemImgBean item) {

        // An image_type of 0 shows the ivVideoBtn overlay; any other value removes it from layout.
        if(item.getImage_type() == 0){
            helper.setVisible(R.id.ivVideoBtn, true);
        }else {
            helper.setGone(R.id.ivVideoBtn, false);
        }

        if(MyStringUtils.isNotEmpty(item.getContent_image())){
            Glide.with(context)
                    .load(item.getContent_image())
                    .apply(ImageLoaderConfig.options_rounded_8dp)
                    .into((ImageView) helper.getView(R.id.ivImage));
        }

        if(MyStringUtils.isNotEmpty(item.getContent_name())){
            helper.setText(R.id.tvName, item.getContent_name());
        }

        // Appending an empty string turns the hit count into text, so it is shown as its value
        // whatever its numeric type.
        helper.setText(R.id.tvEye, item.getContent_hits()+"");
    }
}
