/*
 * Binds full-reduction policy items into product rows. Each row shows the image, the name, the
 * model, a struck-through original price and the discount price. Optional gift, coupon and sale
 * markers are switched on or off on every bind, so recycled holders never keep stale markers. Cart
 * icon clicks go to the adapter's child-click listener.
 */
package com.tw.lordevo.module.promotion.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.module.service.order.model.FullReductionModel


class ProductAdapter(resId:Int): BaseQuickAdapter<FullReductionModel.Product.FullReductionPolicy,BaseViewHolder>(resId) {

    override fun convert(helper: BaseViewHolder, item: FullReductionModel.Product.FullReductionPolicy?) {
        helper.let{
            Glide.with(mContext).load(item?.image).into(it.getView<ImageView>(R.id.iv_product))

            it.setText(R.id.tv_product_name, item?.name)
            it.setText(R.id.tv_product_model, item?.model)
            // toInt truncates the fraction, so 99.9 shows as ¥99.
            it.setText(R.id.tv_product_original_price, "¥${item?.price?.toInt()}")
            it.setText(R.id.tv_product_discount_price, "¥${item?.post_coupon_price?.toInt()}")
            // 为原价增加中划线
            val text = it.getView<TextView>(R.id.tv_product_original_price)
            // Assigning flags replaces all existing paint flags with just these two.
            text.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            if (item?.is_gift == 1) {
                it.setVisible(R.id.iv_gift, true)
            } else {
                // setGone with false hides the view as GONE, so it frees its space.
                it.setGone(R.id.iv_gift, false)
            }

            var isNotShowLiJian = true

            // Only the first coupon is checked, and only a discount above zero shows the badge.
            if (item != null && !item.member_coupons.isNullOrEmpty()) {
                var discount_price = item.member_coupons[0].discount_price
                if (discount_price > 0) {
                    isNotShowLiJian = false
                    it.setVisible(R.id.tv_get_coupon, true)
                    it.setVisible(R.id.tv_coupon_discount, true)
                    it.setText(R.id.tv_coupon_discount,"立减${discount_price.toInt()}元")
                }
            }
            // Hides both coupon views when there is no coupon or the discount is not positive.
            if (isNotShowLiJian) {
                it.setGone(R.id.tv_get_coupon, false)
                it.setGone(R.id.tv_coupon_discount, false)
            }

            if (item?.is_temai == 1) {
                it.setVisible(R.id.tv_sale_product, true)
            } else {
                it.setGone(R.id.tv_sale_product, false)
            }

            // Taps on iv_cart reach the adapter's item child click listener, not the row click.
            it.addOnClickListener(R.id.iv_cart)
        }
    }

}
