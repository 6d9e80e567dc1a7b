package com.tw.lordevo.module.discover.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.zhouwei.library.CustomPopWindow
import com.tw.lordevo.utils.ShareUtils

/** 分享弹窗的微信小程序按钮点击事件处理
 * @param popWindow CustomPopWindow 弹窗
 * @param fragment CommunityDetailFragment 分享页所在的fragment，主要是为了获取响应对象 response
 * @param activity FragmentActivity
 * @param popView View 用于获取 context
 */
class ShareWxMiniClickListener(
    private val popView: View,
    private val activity: FragmentActivity,
    private val fragment: CommunityDetailFragment,
    private val popWindow: () -> CustomPopWindow?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The video thumbnail is the preferred share cover, and the first image is the fallback;
        // the same title fills two arguments.
        if (null != fragment.response.data.videoThumbnail &&
            !fragment.response.data.videoThumbnail.isBlank()) {
            ShareUtils.getInstance().shareWXMiniProgramToWX(popView.context,
                fragment.response.data.videoThumbnail, fragment.response.data.title,
                fragment.response.data.title, "https://www.shopapp.example/",
                fragment.response.data.page, fragment.response.data.webScene)
        } else {
            // imgs may be empty, so it is checked before indexing. If both covers are blank, nothing
            // is shared and the user sees nothing.
            if (fragment.response.data.imgs.isNotEmpty() &&
                null != fragment.response.data.imgs[0].url &&
                !fragment.response.data.imgs[0].url.isBlank()) {
                ShareUtils.getInstance().shareWXMiniProgramToWX(popView.context,
                    fragment.response.data.imgs[0].url, fragment.response.data.title,
                    fragment.response.data.title, "https://www.shopapp.example/",
                    fragment.response.data.page, fragment.response.data.webScene)
            }
        }
    }
}
