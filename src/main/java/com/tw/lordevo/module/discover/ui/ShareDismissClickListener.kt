/*
 * Closes the share popup. The window is read through the lambda at click time, so a click before
 * the window exists does nothing.
 */
package com.tw.lordevo.module.discover.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.zhouwei.library.CustomPopWindow

class ShareDismissClickListener(
    private val activity: FragmentActivity,
    private val fragment: CommunityDetailFragment,
    private val popWindow: () -> CustomPopWindow?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        popWindow()?.dissmiss()
    }
}
