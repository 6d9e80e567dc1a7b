/*
 * Binds one row of a follow list: the avatar, the member name and a follow button styled by the
 * followers value. A blank or missing image URL falls back to a local drawable. Taps on the follow
 * frame and the avatar are registered as child clicks, so the owner's item-child-click listener
 * handles them.
 */
package com.tw.lordevo.module.discover.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.AttentionModel
import com.tw.lordevo.utils.DensityUtil

class AttentionAdapter(layoutResId:Int): BaseQuickAdapter<AttentionModel, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AttentionModel?) {
        // isNullOrBlank is true for a null item too, so a null row still shows the placeholder
        // avatar.
        if (item?.memberImg.isNullOrBlank()) {
            Glide.with(mContext).load(R.drawable.my_center_icon).apply(ImageLoaderConfig.requestOptions).into(
                helper.getView<ImageView>(R.id.iv_head)
            )
        } else {
            Glide.with(mContext).load(item?.memberImg).apply(ImageLoaderConfig.requestOptions).into(
                helper.getView<ImageView>(R.id.iv_head)
            )
        }
        helper.setText(R.id.tv_member_name, item?.memberName)
        val relative = helper.getView<FrameLayout>(R.id.fl_attention)
        val textview = helper.getView<TextView>(R.id.tv_attention)
        // Registers fl_attention and iv_head so their taps go to the item-child-click listener.
        helper.addOnClickListener(R.id.fl_attention)
        helper.addOnClickListener(R.id.iv_head)
        // 0 shows "关注" with an icon on a yellow background; 1 shows "已关注" and 2 shows "互相关注", both
        // grey. Any other value changes nothing, so a recycled row keeps its previous styling.
        when (item?.followers) {
            0 -> {
                relative?.background = mContext.resources.getDrawable(R.drawable.bg_button_able_yellow_corner_radius_20)
                textview?.text="关注"
                textview?.compoundDrawablePadding = DensityUtil.dp2px(mContext, 6f)
                val drawable: Drawable = mContext.resources.getDrawable(R.mipmap.icon_attention)
                // setCompoundDrawables uses the drawable's own bounds, so bounds must be set here
                // or the icon draws with zero size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textview?.setCompoundDrawables(drawable, null, null, null)
                textview?.setTextColor(Color.parseColor("#FFFFFFFF"))
                textview?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            1 -> {
                relative?.background = mContext.resources.getDrawable(R.drawable.bg_button_disable_fff4f4f4_corner_radius_20)
                textview?.text="已关注"
                // The icon is cleared explicitly because a recycled view may still carry it from a
                // state-0 row.
                textview?.setCompoundDrawables(null,null,null,null)
                textview?.setTextColor(Color.parseColor("#FFA8A8A8"))
                textview?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            2 -> {
                relative?.background = mContext.resources.getDrawable(R.drawable.bg_button_disable_fff4f4f4_corner_radius_20)
                textview?.text = "互相关注"
                textview?.setCompoundDrawables(null,null,null,null)
                textview?.setTextColor(Color.parseColor("#FFA8A8A8"))
                textview?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            else -> {}
        }
    }
}
