/*
 * Sends the cached bitmap of the share card llayout_share_pic to WeChat through ShareUtils; the
 * fragment turns on drawing caching when it builds the popup.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import android.widget.LinearLayout
import com.tw.lordevo.R
import com.tw.lordevo.utils.ShareUtils

class SharePictureWxClickListener(private val popView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sharePicLayout = popView.findViewById<LinearLayout>(R.id.llayout_share_pic)
        ShareUtils.getInstance().sharePictureToWX(sharePicLayout.drawingCache)
    }
}
