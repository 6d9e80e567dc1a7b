/*
 * Renders the whole scrolling content of a NestedScrollView into a bitmap sized to the view's
 * width and the summed heights of its children.
 */
package com.tw.lordevo.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.widget.NestedScrollView

fun loadBitmapFromView(scrollView: NestedScrollView): Bitmap {
    var totalHeight=0
    for (i in 0 until scrollView.childCount){
        val view=scrollView.getChildAt(i)
        totalHeight+=view.height

    }

    // A zero width or a zero total child height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        scrollView.width,
        totalHeight,
        Bitmap.Config.RGB_565
    )
    val c = Canvas(bitmap)
    // RGB_565 has no alpha, so transparent areas are filled white first and would otherwise show
    // black.
    c.drawColor(Color.WHITE)
    scrollView.draw(c);
    return bitmap
}
