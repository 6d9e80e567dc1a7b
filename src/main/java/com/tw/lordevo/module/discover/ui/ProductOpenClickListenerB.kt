/*
 * Opens ShowGoodsActivity from the buy button with the same extras as ProductOpenClickListenerA:
 * productid as a string, status 1 and is_common 1. It does nothing without an activity.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import com.tw.lordevo.net.model.Product
import com.tw.lordevo.ui.ShowGoodsActivity

/**
 * 相关产品信息点击打开产品详情
 */
class ProductOpenClickListenerB(
    private val product: Product,
    private val fragment: CommunityDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.getActivity()?.let {
            it.startActivity(
                it.intent.putExtra("productid", product.id.toString())
                .putExtra("status", 1)
                .putExtra("is_common", 1)
                .setClass(fragment.requireActivity(), ShowGoodsActivity::class.java))
        }
    }
}
