/*
 * Binds one CommunityMessage to a post-review row. The apply date is always shown, and the result
 * code picks between a rejected layout and an approved layout. Each layout sets the status text
 * and colour, the button label and an HTML-styled message. The post title is HTML-encoded and
 * placed in a coloured span before the "..." suffix.
 */
package com.tw.lordevo.module.message.adapter

import android.graphics.Color
import android.text.Html
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.net.model.CommunityMessage

class CommunityMessageAdapter(resId: Int) :
    BaseQuickAdapter<CommunityMessage, BaseViewHolder>(resId) {

    override fun convert(helper: BaseViewHolder, item: CommunityMessage?) {
        helper.setText(R.id.tv_review_time, item?.applyDate)
        // A null item gives a null result, so no branch runs and only the time is set; results
        // other than 1 and 2 also leave the status, button and content untouched.
        when (item?.result) {
            1 -> {
                helper.setText(R.id.tv_review_status, "审核未通过")
                helper.setTextColor(R.id.tv_review_status, Color.parseColor("#FF8B8B8B"))
                helper.setText(R.id.btn_operate, "重新编辑")
                // The title is encoded so any markup characters in it show as text, while
                // failReason is placed inside bold red tags exactly as received.
                helper.setText(R.id.tv_review_content,
                    Html.fromHtml(
                        "非常抱歉，您发布的帖子<font color=\"#FF7070\">\"" +
                                TextUtils.htmlEncode(item?.title.toString()) + "...\"</font> 因<strong><font color=\"#FF7070\">" +
                                "${item?.failReason}" +
                                "</font></strong>未审核通过，您可前往【发现】-【左上角头像-个人中心】修改后重新发布。"
                    )
                )
            }
            2 -> {
                helper.setText(R.id.tv_review_status, "审核已通过")
                helper.setTextColor(R.id.tv_review_status, Color.parseColor("#FF2B2B2B"))
                helper.setText(R.id.btn_operate, "立即查看")
                helper.setText(R.id.tv_review_content,
                    Html.fromHtml(
                        "您发布的帖子<font color=\"#FF7070\">\"" +
                                TextUtils.htmlEncode(item?.title.toString()) +
                                "...\"</font>已审核通过，您可前往【发现】-【左上角头像-个人中心】进行查看哟~"
                    )
                )
            }
        }
    }
}
