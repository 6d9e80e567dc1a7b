/*
 * Works like SharePictureWxClickListener but calls sharePictureToWXPYQ, passing the cached bitmap
 * of llayout_share_pic through ShareUtils.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import android.widget.LinearLayout
import com.tw.lordevo.R
import com.tw.lordevo.utils.ShareUtils

class SharePictureWxPyqClickListener(
    private val popView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sharePicLayout = popView.findViewById<LinearLayout>(R.id.llayout_share_pic)
        ShareUtils.getInstance().sharePictureToWXPYQ(sharePicLayout.drawingCache)
    }
}
