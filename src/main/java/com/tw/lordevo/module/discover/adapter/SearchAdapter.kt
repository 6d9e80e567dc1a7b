/*
 * Binds community items into search result rows: a cover picture, title, avatar, member name, like
 * count and like state. The cover is the video thumbnail when present, otherwise the first image,
 * and is loaded straight into the ImageView. The like count is shown as the raw number, without
 * countLikeNum formatting.
 */
package com.tw.lordevo.module.discover.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.CommunityListItem

class SearchAdapter(layoutResId: Int) : BaseQuickAdapter<CommunityListItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: CommunityListItem?) {
        // The video thumbnail takes priority. With neither a thumbnail nor images, no load is
        // started for iv_product.
        if (!item?.videoThumbnail.isNullOrEmpty()) {
            Glide.with(mContext).load(item?.videoThumbnail).into(helper.getView<ImageView>(R.id.iv_product))
        }
        else if (!item?.imgs.isNullOrEmpty()) {
            // The !! holds because the branch above already confirmed imgs is neither null nor
            // empty.
            Glide.with(mContext).load(item?.imgs!![0].url).into(helper.getView<ImageView>(R.id.iv_product))
        }

        helper.setText(R.id.tv_community_title, item?.title)
        // A null or blank avatar URL falls back to the local my_center_icon drawable.
        if (item?.memberHeadImg.isNullOrBlank()) {
            Glide.with(mContext).load(R.drawable.my_center_icon)
                .apply(ImageLoaderConfig.requestOptions).into(helper.getView<ImageView>(R.id.iv_member_head))
        } else {
            Glide.with(mContext).load(item?.memberHeadImg).apply(ImageLoaderConfig.requestOptions)
                .into(helper.getView<ImageView>(R.id.iv_member_head))
        }
        helper.setText(R.id.tv_member, item?.memberName)
        helper.setText(R.id.tv_tv_likes_val, item?.likesNum.toString())
        // Only likes == 1 checks the box. Every other value, including a null item, unchecks it.
        if (item?.likes == 1) helper.setChecked(R.id.tc_like, true) else helper.setChecked(
            R.id.tc_like,
            false
        )
        // tc_like and the raw resource id on the next line are routed to the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tc_like)
        helper.addOnClickListener(2131363291)
    }
}
