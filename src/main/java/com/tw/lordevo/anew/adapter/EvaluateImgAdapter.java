/*
 * Shows one cell per media entry in the review form's three-column grid. An entry with a URL shows
 * its picture with a delete button, an entry without one shows the add-photo icon and no delete
 * button, and non-image entries get a video mark.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.MediaBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class EvaluateImgAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    private Context context;
    public EvaluateImgAdapter(Context context, List<MediaBean> data) {
        super(R.layout.adapter_gv_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        if(MyStringUtils.isNotEmpty(item.getUrl())){
            Glide.with(mContext).load(item.getUrl()).apply(ImageLoaderConfig.options_rounded_8dp).into((ImageView) helper.getView(R.id.ivAddPhoto));
            helper.setVisible(R.id.ivDelete, true);
        }else{
            Glide.with(mContext).load(R.mipmap.icon_add_photo).into((ImageView) helper.getView(R.id.ivAddPhoto));
            helper.setGone(R.id.ivDelete, false);
        }
        if(item.isImage()){
            helper.setGone(R.id.ivVideo, false);
        }else{
            helper.setVisible(R.id.ivVideo, true);
        }
        // Both the picture and the delete button report child clicks, which DoEvaluateAdapter
        // forwards along with the tapped position.
        helper.addOnClickListener(R.id.ivAddPhoto).addOnClickListener(R.id.ivDelete);
    }
}
