/*
 * Saves the cached bitmap of the share card llayout_share_pic to the photo album as a JPEG through
 * ImageUtils.save2Album. A non-null return shows the saved toast and null shows the failure toast.
 * In both cases the popup, read through the lambda at click time, is then dismissed.
 */
package com.tw.lordevo.module.discover.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ImageUtils
import com.example.zhouwei.library.CustomPopWindow
import com.tw.lordevo.R
import com.tw.lordevo.anew.utils.MyToastUtils

class ShareSaveClickListener(
    private val popView: View,
    private val activity: FragmentActivity,
    private val fragment: CommunityDetailFragment,
    private val popWindow: () -> CustomPopWindow?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sharePicLayout = popView.findViewById<LinearLayout>(R.id.llayout_share_pic)
        val saved = ImageUtils.save2Album(sharePicLayout.drawingCache, "shopapp", Bitmap.CompressFormat.JPEG)
        if (saved != null) {
            MyToastUtils.showToastView("已保存至本地相册")
        } else {
            MyToastUtils.showToastView("保存失败")
        }
        popWindow()?.dissmiss()
    }
}
