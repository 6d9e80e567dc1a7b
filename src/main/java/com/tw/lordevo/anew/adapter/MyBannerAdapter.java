/*
 * Feeds a banner with BannerImg entries, showing each URL as a centre-cropped full-size ImageView.
 * A tap on any slide opens the XPopup image viewer over the whole list at that slide's position.
 * The URL list comes from a copy of the data taken once in the constructor.
 */
package com.tw.lordevo.anew.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.net.model.BannerImg;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerImg, BannerImageHolder> {
    /**
     * A copy of the constructor's list, used only to build the viewer's URL list.
     */
    private List<BannerImg> imageBeans = new ArrayList<>();

    public MyBannerAdapter(List<BannerImg> datas) {
        super(datas);
        // Later changes to the banner's own data are not reflected here, because this is a
        // one-time copy.
        imageBeans.addAll(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Views are built in code with MATCH_PARENT on both axes, so each slide fills the banner.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(final BannerImageHolder holder, BannerImg data, int position, int size) {
        // An empty URL skips loading but still wires the click, so the viewer can open on a blank
        // slide.
        if(MyStringUtils.isNotEmpty(data.getUrl())){
            Glide.with(holder.itemView)
                    .load(data.getUrl())
                    .apply(ImageLoaderConfig.options565_center).into(holder.imageView);
        }
        // The full URL list is rebuilt on every bind from imageBeans, so the viewer can page
        // through all the images and not only the tapped one.
        List imgUrls = new ArrayList<>();
        for (BannerImg img:
            imageBeans ) {
            imgUrls.add(img.getUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped ImageView is passed as the source view, and position picks the
                // starting image in imgUrls.
                MyXpImageUtil.showXPopupImageList(
                        holder.itemView.getContext(),
                        holder.imageView,
                        position,
                        imgUrls, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                            }
                        }
                        );
            }
        });
    }
}
