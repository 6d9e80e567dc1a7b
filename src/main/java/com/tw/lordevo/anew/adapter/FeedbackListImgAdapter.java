/*
 * Shows feedback images as thumbnails; a tap opens an image viewer at the tapped position over
 * imgStrList. That list is separate from the adapter data and is filled only through
 * setImgStrList. It must therefore hold the same URLs in the same order as the data for the viewer
 * to open on the tapped image.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片 列表 适配器
 * */
public class FeedbackListImgAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;
    private List<Object> imgStrList = new ArrayList<>();
    public FeedbackListImgAdapter(Context context, List<String> data) {
        super(R.layout.adapter_feedback_list_image, data);
        this.context = context;
    }
    public void setImgStrList(List<String> imgList){
        // Null or empty input leaves the current list unchanged rather than clearing it.
        if(imgList!=null&&imgList.size()>0){
            imgStrList.clear();
            imgStrList.addAll(imgList);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (MyStringUtils.isNotEmpty(item)) {
            Glide.with(mContext).load(item).apply(ImageLoaderConfig.options_rounded_8dp).into((ImageView) helper.getView(R.id.ivImage));
        }
        //点击预览
        ImageView ivImage = helper.getView(R.id.ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击图片预览
                MyXpImageUtil.showXPopupImageList(context,ivImage,helper.getLayoutPosition(),imgStrList,new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) { //当你的rv中的imageView状态发生变化时，比如轮播的图片变了，位置信息不在是最开始的rv中的item
                        // Maps the viewer's current page back to the grid child at the same index,
                        // so the viewer tracks the thumbnail of the image now shown.
                        popupView.updateSrcView((ImageView) ((RecyclerView) helper.itemView.getParent()).getChildAt(position).findViewById(R.id.ivImage));//你可以通过position来拿到最新的ImageView
                    }
                });
            }
        });
    }
}
