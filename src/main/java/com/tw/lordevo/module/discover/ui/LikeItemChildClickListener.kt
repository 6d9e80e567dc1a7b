/*
 * Handles child clicks in the recommended-post grid by sending a like for the clicked item's
 * FeaturedReview id. When the server returns 2 and the clicked view is a CheckBox, the count in
 * that row's tv_support_num_hort goes up or down by one, following the box's checked state. On
 * error the box is flipped back. Rows are looked up through the fragment's rvRecommend.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.net.model.FeaturedReview

/**
 * 推荐列表点赞的点击事件
 * @param fragment CommunityDetailFragment
 */
class LikeItemChildClickListener(
    private val fragment: CommunityDetailFragment
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
        val params = EasyHttpWrapper.getInstance().getCommonJSON();
        params.put("id", ((adapter.data.get(position)) as FeaturedReview).id)
        EasyHttpWrapper.getInstance().doCommunityLike(params, object : OnRequestListener<Int> {
            override fun onSuccess(t: Int) {
                if (t == 2 && view is CheckBox) {
                    val viewShow = adapter.getViewByPosition(
                        fragment.dataBinding.rvRecommend,
                        position,
                        R.id.tv_support_num_hort
                    )
                    if (viewShow is TextView) {
                        try {
                            // Example: a count of "12" with the box now checked becomes "13". Text
                            // that does not parse as an Int is left unchanged.
                            var show_num = viewShow.text.toString().toInt()
                            if (view.isChecked) {
                                show_num += 1
                            } else {
                                show_num -= 1
                            }
                            viewShow.text = show_num.toString()
                        } catch (e: Exception) {
                            viewShow.text = viewShow.text.toString()
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                if (view is CheckBox) {
                    // Undoes the checked change the tap already made, since the server did not
                    // record the like.
                    view.isChecked = !view.isChecked
                }
            }
        })
    }
}
