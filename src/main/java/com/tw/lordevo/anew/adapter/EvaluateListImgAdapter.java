/*
 * Shows a review's photos and optional video as tappable thumbnails: a video opens
 * VideoShowActivity with its URL under "path", and a photo opens an image viewer over all the
 * list's photos. The constructor scans the data once, noting whether any entry is a video and
 * collecting the non-empty, non-video URLs in order into imgStrList, which the viewer pages
 * through. Because the video is not in that list, positions shift by one between the grid and the
 * viewer when a video is present. This assumes the video sits at index 0.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.entity.ReviewImagesBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片或视频 列表 适配器
 * */
public class EvaluateListImgAdapter extends BaseQuickAdapter<ReviewImagesBean, BaseViewHolder> {
    private Context context;
    /*是否有视频*/
    private boolean isHaveVideo = false;
    /**
     * Holds photo URLs only, in data order. It is built once, so it doesn't follow later changes
     * to the data list.
     */
    private List<Object> imgStrList = new ArrayList<>();
    public EvaluateListImgAdapter(Context context, List<ReviewImagesBean> data) {
        super(R.layout.adapter_evaluate_list_image, data);
        this.context = context;
        if(data!=null&&data.size()>0){
            for(ReviewImagesBean bean:data){
                if(bean.isVideo()){
                    isHaveVideo = true;
                }
                if(MyStringUtils.isNotEmpty(bean.getUrl())&&!bean.isVideo()){
                    imgStrList.add(bean.getUrl());
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewImagesBean item) {
        if (MyStringUtils.isNotEmpty(item.getUrl())) {
            Glide.with(mContext).load(item.getUrl()).apply(ImageLoaderConfig.options_rounded_8dp).into((ImageView) helper.getView(R.id.ivImage));
        }
        //视频标记
        if (item.isVideo()) {
            helper.setVisible(R.id.ivVideo,true);
        }else {
            helper.setGone(R.id.ivVideo,false);
        }
        //点击预览
        ImageView ivImage = helper.getView(R.id.ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isVideo()){
                    //播放视频
                    if (MyStringUtils.isNotEmpty(item.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", item.getUrl());
                        ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                    }
                }else{
                    //点击图片预览
                    int pos = helper.getLayoutPosition();
                    // With grid [video, A, B], tapping B at position 2 opens the viewer at 1,
                    // which is B's index in imgStrList.
                    if(isHaveVideo){
                        //如果有视频则去掉视频在列表的位置
                        pos = pos-1;
                    }
                    MyXpImageUtil.showXPopupImageList(context,ivImage,pos,imgStrList,new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) { //当你的rv中的imageView状态发生变化时，比如轮播的图片变了，位置信息不在是最开始的rv中的item
                            // This is the reverse mapping: when the viewer pages to a photo, the
                            // matching grid child is position + 1 if there is a video, so the
                            // viewer tracks the thumbnail of the photo now shown.
                            popupView.updateSrcView((ImageView) ((RecyclerView) helper.itemView.getParent()).getChildAt(isHaveVideo?position+1:position).findViewById(R.id.ivImage));//你可以通过position来拿到最新的ImageView
                        }
                    });
                }
            }
        });
    }
}
