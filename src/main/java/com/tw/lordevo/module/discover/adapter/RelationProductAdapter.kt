/*
 * Binds selected products with name, price and image, and exposes their remove buttons as child
 * clicks. delete drops one product from the backing list and notifies the RecyclerView so the
 * remaining rows move up.
 */
package com.tw.lordevo.module.discover.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.SearchProductModel

class RelationProductAdapter(layoutResId: Int) :
        BaseQuickAdapter<SearchProductModel, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SearchProductModel?) {
        helper.setText(R.id.tv_product_name, item?.name)
        helper.setText(R.id.tv_product_price, "¥${item?.price}")
        Glide.with(mContext).load(item?.image).apply(ImageLoaderConfig.requestOptions).into(helper.getView<ImageView>(R.id.iv_product))
        helper.addOnClickListener(R.id.rl_remove_product)
    }


    /**
     * Position -1 and positions at or past the list size are ignored. Any exception is printed and
     * swallowed.
     */
    fun delete(position: Int) {
        try {
            if (-1 != position && data.size > position) {
                data.removeAt(position)
                this.notifyItemRemoved(position)
                // Rebinds the rows from the removed position onward, so each row's bound position
                // is refreshed after the shift.
                this.notifyItemRangeChanged(position, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
