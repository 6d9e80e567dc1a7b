package com.tw.lordevo.module.discover.ui

import android.view.View
import android.widget.LinearLayout
import com.tw.lordevo.R
import com.tw.lordevo.utils.ShareUtils

class SharePictureWxClickListener(private val thisRun: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val thisLl = thisRun.findViewById<LinearLayout>(R.id.llayout_share_pic)
        // Shares whatever bitmap the llayout_share_pic drawing cache holds at tap time.
        ShareUtils.getInstance().sharePictureToWX(thisLl.drawingCache)
    }
}
