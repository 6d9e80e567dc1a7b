/*
 * Binds community list items into feed rows: the like count and like state, a cover picture, the
 * title, the member avatar and name, and the row's child-click views. The cover is the video
 * thumbnail when there is one, otherwise the first image. Either is loaded through Glide into a
 * custom target that resizes the image view to the picture's aspect ratio. Each row's target is
 * stored as an itemView tag, so the next bind of that holder clears the old load first. Computed
 * heights are cached in sparseArray by layout position, so a position that is bound again gets the
 * same height.
 */
package com.tw.lordevo.module.discover.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.CommunityListItem
import com.tw.lordevo.utils.countLikeNum
import com.vondear.rxtool.RxDeviceTool

class DiscoverTypeAdapter(layoutResId: Int, recyclerView: RecyclerView) : BaseQuickAdapter<CommunityListItem, BaseViewHolder>(layoutResId) {

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops alpha.
     * DiskCacheStrategy.ALL keeps both the source data and the resized result on disk.
     */
    var requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(
        DiskCacheStrategy.ALL)
    // Image heights already computed, keyed by adapter position
    val sparseArray= SparseArray<Int>()

    override fun convert(helper: BaseViewHolder, item: CommunityListItem) {
        helper.setText(R.id.tv_tv_likes_val, countLikeNum(item.likesNum))

        // Both branches set the checkbox because holders are recycled. Any value other than 1,
        // including 0, unchecks it.
        if (item.likes==1){
            helper.setChecked(R.id.cb_like ,true)
        } else {
            helper.setChecked(R.id.cb_like ,false)
        }
        // Captured at bind time, so a callback that arrives later still keys the cache by this
        // position.
        val position: Int = helper.layoutPosition
        // Sizes the image view to the loaded drawable's aspect ratio once per position
        val loadDrawableTarget = object: CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Only the first load for a position computes the height. Later loads at that
                // position apply the cached height.
                if (sparseArray.get(position)==null) {
                    val layoutParams = helper.getView<ImageView>(R.id.iv_product_img).layoutParams
                    // The +0f forces float division. For example, a 540 px wide view and a
                    // 1080x1440 drawable give f = 0.5 and a height of 720. This treats
                    // layoutParams.width as a pixel size, so it needs the layout to give the view
                    // a fixed width.
                    val f = (layoutParams.width+0f)/resource.intrinsicWidth
                    layoutParams.height = (resource.intrinsicHeight*f).toInt()
                    sparseArray.put(position, layoutParams.height)
                    // Reassigning the params through setLayoutParams is what requests a new layout
                    // with the new height.
                    helper.getView<ImageView>(R.id.iv_product_img).layoutParams = layoutParams
                } else {
                    val layoutParams = helper.getView<ImageView>(R.id.iv_product_img).layoutParams
                    layoutParams.height = sparseArray.get(position)
                    helper.getView<ImageView>(R.id.iv_product_img).layoutParams = layoutParams
                }
                // A GIF shows only its first frame, as a still bitmap. A drawable that is neither
                // a GifDrawable nor a BitmapDrawable is sized but never set on the view.
                if (resource is GifDrawable){
                    helper.getView<ImageView>(R.id.iv_product_img).setImageBitmap(resource.firstFrame)
                } else if (resource is BitmapDrawable){
                    helper.getView<ImageView>(R.id.iv_product_img).setImageBitmap(resource.bitmap)
                }

            }

            // Glide calls this when the target is cleared, for example on rebind. requestOptions
            // sets no placeholder, so the view is emptied and stops referencing a bitmap Glide may
            // reuse.
            override fun onLoadCleared(placeholder: Drawable?) {
                helper.getView<ImageView>(R.id.iv_product_img).setImageDrawable(placeholder)
            }

        }
        (helper.itemView.getTag(R.id.iv_product_img) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        // Kept on the row so the next convert for this holder can find and clear this load.
        helper.itemView.setTag(R.id.iv_product_img, loadDrawableTarget)
        // A non-empty video thumbnail wins over the images and shows the player icon.
        if (!item.videoThumbnail.isNullOrEmpty()) {
            // The decode width is capped at half the screen width, and the height is left
            // unconstrained.
            Glide.with(mContext).load(item.videoThumbnail)
                .apply(requestOptions)
                .override(RxDeviceTool.getScreenWidth(mContext)/2,Target.SIZE_ORIGINAL)
                .into(loadDrawableTarget)
            helper.getView<ImageView>(R.id.iv_icon_player).visibility = View.VISIBLE
        }else{
            // With no thumbnail and no images, nothing is loaded and the view keeps whatever the
            // cleared target left.
            if (!item.imgs.isNullOrEmpty()) {
                Glide.with(mContext).load(item.imgs[0].url)
                    .apply(requestOptions)
                    .override(RxDeviceTool.getScreenWidth(mContext)/2,Target.SIZE_ORIGINAL)
                        .into(loadDrawableTarget)
            }
            helper.getView<ImageView>(R.id.iv_icon_player).visibility = View.GONE
        }
        helper.setText(R.id.tv_product_name, item.title)
        // A null or blank avatar URL falls back to the local my_center_icon drawable.
        if (item.memberHeadImg.isNullOrBlank()) {
            Glide.with(mContext).load(R.drawable.my_center_icon).apply(ImageLoaderConfig.requestOptions).into(helper.getView<ImageView>(R.id.iv_member_head))
        } else {
            Glide.with(mContext).load(item.memberHeadImg).apply(ImageLoaderConfig.requestOptions).into(helper.getView<ImageView>(R.id.iv_member_head))
        }
        helper.setText(R.id.tv_member, item.memberName)
        // Registers ll_head and the raw resource id on the next line as child-click views. Taps on
        // them reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_head)
        helper.addOnClickListener(2131363291)
    }
}
