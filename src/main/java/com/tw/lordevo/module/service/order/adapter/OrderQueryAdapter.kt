/*
 * Binds order Data rows. The service-type label is shown only when serviceType equals INSTALL or
 * REPAIR. Each row also shows the stat text, the item category name and a formatted wished booking
 * date. Rows whose stat equals OrderState.DONE's label also show a divider and an appraise button,
 * whose taps go to the child-click listener.
 */
package com.tw.lordevo.module.service.order.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.module.service.order.OrderState
import com.tw.lordevo.module.service.order.OrderType
import com.tw.lordevo.module.service.order.model.Data

class OrderQueryAdapter(layoutResId: Int, val serviceType:String?):
    BaseQuickAdapter<Data, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: Data?) {

        // String?.equals accepts null, so a null serviceType gives false. Any type other than
        // INSTALL or REPAIR leaves tv_service_type untouched.
        if (serviceType.equals(OrderType.INSTALL)) {
            helper.setText(
                R.id.tv_service_type,
                String.format(mContext.resources.getString(R.string.service_type), serviceType)
            )
        } else
            if (serviceType.equals(OrderType.REPAIR)) {
                helper.setText(
                    R.id.tv_service_type,
                    String.format(mContext.resources.getString(R.string.service_type), serviceType)
                )
            }

        helper.setText(R.id.tv_order_state, item?.stat)
        helper.setText(R.id.tv_product_name, item?.itemCatName)

        // wishBookDate is put into the txt_expect_service_time format string.
        helper.setText(
            R.id.tv_expect_service_time,
            String.format(mContext.resources.getString(R.string.txt_expect_service_time), item?.wishBookDate)
        )

        // 已完成的状态栏要显示评价按钮
        if (OrderState.DONE.value == item?.stat) {
            helper.getView<View>(R.id.line).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_appraise).visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so rows that are not DONE collapse the button area.
            helper.getView<View>(R.id.line).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_appraise).visibility = View.GONE
        }
        // Registered on every row, but the button is only visible on DONE rows.
        helper.addOnClickListener(R.id.tv_appraise)
    }
}
