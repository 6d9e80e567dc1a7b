/*
 * Renders product classifications as tab-style indicators. The row whose adapter position equals
 * defaultIndicatorIndex gets the highlight color and a visible bar. Every other row gets the plain
 * color, with the bar INVISIBLE so it still takes up space.
 */
package com.tw.lordevo.module.promotion.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.module.service.order.model.FullReductionModel


class IndicatorAdapter(resId:Int): BaseQuickAdapter<FullReductionModel.Product, BaseViewHolder>(resId) {
    // 将默认选中指示的View设为第一个位置
    var defaultIndicatorIndex = 0

    override fun convert(helper: BaseViewHolder, item: FullReductionModel.Product?) {

        // A new defaultIndicatorIndex shows only after rows rebind, for example after
        // notifyDataSetChanged.
        if (helper.adapterPosition == defaultIndicatorIndex) {
            // default indicator view
            helper.setTextColor(R.id.tv_classify, Color.parseColor("#E27371"))
            helper.getView<View>(R.id.v_indicator).visibility = View.VISIBLE
        } else {
            helper.setTextColor(R.id.tv_classify, Color.parseColor("#2B2B2B"))
            helper.getView<View>(R.id.v_indicator).visibility = View.INVISIBLE
        }

        helper.setText(R.id.tv_classify, item?.pc_name)

    }
}
