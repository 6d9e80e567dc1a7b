/*
 * Binds a plain list of strings, one per row, by writing each string into the row's tv_name view;
 * a null item goes to setText as it is.
 */
package com.tw.lordevo.module.service.type.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R

class ProductBreakDownTypeAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        //获取到当前position的item数据
        helper.setText(R.id.tv_name, item)
    }
}
