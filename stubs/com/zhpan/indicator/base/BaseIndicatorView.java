// Stand-in for the zhpan ViewPagerIndicator BaseIndicatorView: a View that keeps IndicatorOptions and follows the
// pager's current page; subclasses draw it.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public class BaseIndicatorView extends View implements IIndicator {

    protected IndicatorOptions mIndicatorOptions = new IndicatorOptions();

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIndicatorOptions(IndicatorOptions options) {
        mIndicatorOptions = options;
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return mIndicatorOptions.getPageSize();
    }

    public void setPageSize(int pageSize) {
        mIndicatorOptions.setPageSize(pageSize);
    }

    public int getCurrentPosition() {
        return mIndicatorOptions.getCurrentPosition();
    }

    public float getSlideProgress() {
        return mIndicatorOptions.getSlideProgress();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The slide mode is never read: each scroll sets the current page to the left-hand page of
        // the pair being scrolled, while the library lets scrolling move the slider only in its
        // non-normal slide modes.
        int size = getPageSize();
        if (size > 0) {
            mIndicatorOptions.setCurrentPosition(position % size);
            mIndicatorOptions.setSlideProgress(positionOffset);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        int size = getPageSize();
        if (size > 0) {
            mIndicatorOptions.setCurrentPosition(position % size);
            mIndicatorOptions.setSlideProgress(0);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
