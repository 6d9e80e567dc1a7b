/*
 * Binds product rows for a full-reduction share list: image, name, a retail price label and a
 * sold-count label. Discount badges appear only when the product has member coupons. getItemCount
 * limits how many rows the list shows.
 */
package com.tw.lordevo.module.discover.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.net.model.FullReductionShareModel

class FullReductionShareAdapter(res: Int) :
        BaseQuickAdapter<FullReductionShareModel.Product, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: FullReductionShareModel.Product) {
        Glide.with(mContext).load(item.image).into(helper.getView<ImageView>(R.id.iv_product))
        helper.setText(R.id.tv_product_name, item.name)
        helper.setText(R.id.tv_product_price, "零售价：¥${item.price}")
        helper.setText(R.id.tv_product_sold, "全网已售${item.sale_num}件")
        // setGone(id, false) makes a view GONE. No coupons hides both badges. Otherwise only the
        // first coupon's discount_price is shown, truncated toward zero, so 12.9 becomes 12.
        if (item.member_coupons.isEmpty()) {
            helper.setGone(R.id.sf_mga_discount2,false)
            helper.setGone(R.id.sf_mga_discount1,false)
        } else {
            helper.setGone(R.id.sf_mga_discount2,true)
            helper.setText(R.id.sf_mga_discount2, "立减${item.member_coupons[0].discount_price.toInt()}元")
            helper.setGone(R.id.sf_mga_discount1,true)
        }
        helper.setVisible(R.id.rl_add_product, true)
    }

    // Shows at most four products
    override fun getItemCount(): Int {
        // For example, six products give 4, three give 3, and null or empty data gives 0.
        return if (data.isNullOrEmpty()) 0 else if (data.size > 4) 4 else data.size
    }
}
