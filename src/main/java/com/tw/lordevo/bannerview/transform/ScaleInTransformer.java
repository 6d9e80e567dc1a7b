package com.tw.lordevo.bannerview.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Scales neighbouring pages down toward mMinScale as they move away from the centre, pivoting on
 * the edge nearer the centre page. It does not change translation or alpha.
 */
public class ScaleInTransformer  implements ViewPager2.PageTransformer {
    // 默认的最小缩放比例
    public static final float DEFAULT_MIN_SCALE = 0.85f;

    // 正常尺寸的中点
    private static final float DEFAULT_CENTER = 0.5f;

    // 最小缩放比例
    private final float mMinScale;

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    /**
     * 根据页面相对于当前位置的偏移缩放页面，并调整缩放中心
     * @param page
     * @param position
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        // The vertical pivot stays at mid-height for every position, so pages shrink evenly from
        // top and bottom.
        page.setPivotY(page.getHeight() / 2f);
        // position是一个和pager中的view宽度相关的值
        // 如果position<0那么pager中的第一张图要进行缩放
        page.setPivotX(pageWidth / 2f);
        // Pages beyond one page width stay at the minimum scale. The pivot here matches the value
        // the in-range branch reaches at -1 and +1, so nothing jumps at the boundary.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            // 如果page已经不在界面中可见了
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]

            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // position in [-1,0)
                // scaleFactor  @ [mMinScale,1f)
                // pivotX == (0.5 - 0.5xposition)xpageWidth
                // pivotX == (0.5,1]xpageWidth;
                float scaleFactor = mMinScale + (position + 1) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Example: with mMinScale 0.85 and position -0.5, the scale is 0.925 and pivotX is
                // 0.75 × pageWidth.
                page.setPivotX(pageWidth * (DEFAULT_CENTER + (-DEFAULT_CENTER * position)));
            } else {
                // This page is moving off to the right
                float scaleFactor = mMinScale + (1 - position) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Example: with mMinScale 0.85 and position 0.5, the scale is 0.925 and pivotX is
                // 0.25 × pageWidth.
                page.setPivotX(pageWidth * (DEFAULT_CENTER * (1 - position)));
                // pivotX = 0.5x(1-position)xpageWidth()
                // when position == 0  pivotX = 0.5xpageWidth
                // when postiion == 1  pivotX = 0
                // scaleFactor = mMinScale + (1-position) * (1-mMinScale)
                // when position == 0  scaleFactor== 1
                // when postiion == 1  scaleFactor== mMinScale
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.

            page.setPivotX(0f);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }

}
