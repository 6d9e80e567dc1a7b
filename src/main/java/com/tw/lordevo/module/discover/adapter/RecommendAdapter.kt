/*
 * Binds featured reviews into rows with a cover picture, title, avatar, member name and like
 * state. The cover is loaded through a custom target that resizes the image view to the picture's
 * aspect ratio on every load, with no per-position height cache. The target is stored as an
 * itemView tag, so the next bind of the holder clears the old load before starting a new one.
 * After each resize, the parent RecyclerView's item decorations are invalidated so their offsets
 * follow the new height. No request options are applied to the cover, so Glide picks its own
 * decode size.
 */
package com.tw.lordevo.module.discover.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.FeaturedReview
import com.tw.lordevo.utils.countLikeNum

class RecommendAdapter(layoutResId: Int) : BaseQuickAdapter<FeaturedReview, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: FeaturedReview) {

        // Any load still held by this row for its previous item is cancelled and its picture removed
        (helper.itemView.getTag(R.id.iv_product_img) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }

        // Sizes the image view to the loaded drawable's aspect ratio
        val loadDrawableTarget = object: CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                val layoutParams = helper.getView<ImageView>(R.id.iv_product_img).layoutParams
                // The +0f forces float division. For example, a 360 px wide view and an 800x1200
                // picture give f = 0.45 and a height of 540.
                val f = (layoutParams.width+0f)/resource.intrinsicWidth
                layoutParams.height = (resource.intrinsicHeight*f).toInt()
                helper.getView<ImageView>(R.id.iv_product_img).layoutParams = layoutParams
                // A GIF shows only its first frame. Other drawable types besides BitmapDrawable
                // are never set on the view.
                if (resource is GifDrawable){
                    helper.getView<ImageView>(R.id.iv_product_img).setImageBitmap(resource.firstFrame)
                } else if (resource is BitmapDrawable){
                    helper.getView<ImageView>(R.id.iv_product_img).setImageBitmap(resource.bitmap)
                }

                // The parent is a RecyclerView only while the row is attached. A detached row
                // skips the invalidation.
                if (helper.itemView.parent is RecyclerView){
                    (helper.itemView.parent as RecyclerView).invalidateItemDecorations()
                }
            }

            // Called when the load is cleared on rebind. With no placeholder configured, this
            // empties the view.
            override fun onLoadCleared(placeholder: Drawable?) {
                helper.getView<ImageView>(R.id.iv_product_img).setImageDrawable(placeholder)
            }

        }
        helper.itemView.setTag(R.id.iv_product_img, loadDrawableTarget)
        // isNullOrBlank also treats a whitespace-only thumbnail as absent, so such an item falls
        // back to its first image.
        if (item.videoThumbnail.isNullOrBlank()) {
            if (!item.imgs.isNullOrEmpty()) Glide.with(mContext).load(item.imgs[0].url).into(loadDrawableTarget)

            helper.getView<ImageView>(R.id.iv_icon_player).visibility = View.GONE
        } else {
            Glide.with(mContext).load(item.videoThumbnail).into(loadDrawableTarget)
            helper.getView<ImageView>(R.id.iv_icon_player).visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_product_name, item.title)
        Glide.with(mContext).load(item.memberHeadImg).apply(ImageLoaderConfig.requestOptions).into(helper.getView<ImageView>(R.id.iv_member_head))
        helper.setText(R.id.tv_member, item.memberName)
        helper.setText(R.id.tv_tv_likes_val,countLikeNum(item.likesNum))
                // Any likes value other than 1 leaves tc_like unchecked. Both states are set
                // because holders are recycled.
                if (item.likes==1) helper.setChecked(R.id.tc_like,true) else helper.setChecked(R.id.tc_like,false)
        // Taps on tc_like go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tc_like)

    }



}
