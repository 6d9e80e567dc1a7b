/*
 * Binds one TWDataInfo per row of a product-type list: the "image" value is loaded by Glide with
 * the shared request options into the row's icon, and the "name" value becomes its label.
 */
package com.tw.lordevo.module.service.type.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.data.TWDataInfo

class ProductAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<TWDataInfo, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TWDataInfo?) {
        //获取到当前position的item数据
            Glide.with(mContext).load(item!!.getString("image"))
                    .apply(ImageLoaderConfig.requestOptions)
                    .into(helper.getView<ImageView>(R.id.iv_product_type))
            // Glide only queues the image load here and fills the ImageView later, so the label is
            // set at once, before the picture appears.
            helper.setText(R.id.tv_product_type, item.getString("name"))
    }
}
