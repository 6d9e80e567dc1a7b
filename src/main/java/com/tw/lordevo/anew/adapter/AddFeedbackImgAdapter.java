/*
 * Binds the image slots of a feedback form from a list of strings. A non-empty string is loaded as
 * a rounded image and shows a delete icon. An empty string shows the add-photo icon with the
 * delete icon hidden. Clicks on either icon go to the adapter's child-click listener, so the host
 * screen decides whether to pick a photo or remove one.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class AddFeedbackImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AddFeedbackImgAdapter(Context context, @Nullable List<String> data) {

        super(R.layout.adapter_feedback_list_image, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // An empty entry acts as the add slot: the list ["a.jpg", ""] shows one photo with a
        // delete icon followed by one add button.
        if (MyStringUtils.isNotEmpty(item)) {
            Glide.with(mContext)
                    .load(item)
                    .apply(ImageLoaderConfig.options_rounded_8dp)
                    .into((ImageView) helper.getView(R.id.ivImage));
            helper.setVisible(R.id.ivDelete, true);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.icon_add_photo)
                    .into((ImageView) helper.getView(R.id.ivImage));
            // setGone with false sets the delete icon to GONE, so the add slot takes no space for
            // it.
            helper.setGone(R.id.ivDelete, false);
        }


        // Both listeners are registered on every bind, so recycled rows keep reporting clicks
        // whichever state they show.
        helper.addOnClickListener(R.id.ivImage)
                .addOnClickListener(R.id.ivDelete);
    }
}
