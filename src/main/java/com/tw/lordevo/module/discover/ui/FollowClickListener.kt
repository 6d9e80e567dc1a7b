/*
 * Sends a follow toggle for the post's author when the follow button is tapped. Only a result of 2
 * changes anything: the success toast appears if the author was not followed yet, then the negated
 * hasAttention is posted, and its observer in the fragment redraws the button. Errors are ignored.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyToastUtils
import org.json.JSONObject

/**
 * 关注按钮点击事件监听
 * @param fragment CommunityDetailFragment
 */
class FollowClickListener(
    private val fragment: CommunityDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params: JSONObject = EasyHttpWrapper.getInstance().getCommonJSON()
        params.put("followerid", fragment.response.data.memberId)
        EasyHttpWrapper.getInstance().doCommunityFollow(params, object : OnRequestListener<Int> {
            override fun onSuccess(t: Int) {
                if (t == 2) {
                    if (!fragment.hasAttention.value!!) {
                        MyToastUtils.showLongView("品质生活，关注成功~")
                    }
                    fragment.hasAttention.postValue(fragment.hasAttention.value?.not())
                }
            }

            override fun onError(code: Int, message: String) {}
        })
    }
}
