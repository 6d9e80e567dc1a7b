/*
 * Puts a ViewPager2 and a private dot indicator in one RelativeLayout and drives both from shared
 * fields. Data goes from refreshData into the adapter; resetCurrentItem then sizes the indicator
 * and picks the start item. The registered page callback maps adapter positions through
 * getRealPosition into the indicator. Auto play is one main-thread Runnable that re-posts itself,
 * and every start or stop goes through startLoop and stopLoop, whose isLooping flag keeps at most
 * one copy queued. Most setters only store values that create() reads, except the indicator
 * values, which are read whenever the indicator measures or draws.
 */
package com.tw.lordevo.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.tw.lordevo.bannerview.transform.ScaleInTransformer;
import com.tw.lordevo.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner built on ViewPager2 with optional endless looping, auto play, multi-page display and a
 * dot indicator drawn at the bottom. Configure it with the chained setters, give it an adapter,
 * then call create(); refreshData replaces the pages later. Auto play pauses while touched and
 * follows the lifecycle given by setLifecycleRegistry.
 */
public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {

    /** Indicator styles. */
    private static final int INDICATOR_CIRCLE = 0;
    /** Indicator slide modes: the checked dot jumps, or follows the scroll. */
    private static final int SLIDE_MODE_NORMAL = 0;
    /** Indicator gravities. */
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;
    /** Page styles: one page, or neighbours peeking in at the sides (scaled down). */
    private static final int PAGE_STYLE_NORMAL = 0;
    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 1 << 3;

    /**
     * Delay in milliseconds before the first auto step and between later steps.
     */
    private static final int DEFAULT_INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private final BannerIndicator mIndicator;
    /**
     * A main-looper handler, so the loop Runnable moves the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Installed once in the constructor; create() adds the margin transformer to it, plus the
     * scale transformer for the multi-page style.
     */
    private final CompositePageTransformer mCompositeTransformer = new CompositePageTransformer();
    private MarginPageTransformer mDefaultTransformer;
    private BaseBannerAdapter<T> mBannerAdapter;

    private boolean autoPlay = true;
    private boolean canLoop = true;
    /**
     * True while a loop Runnable is queued or running; startLoop checks it so that attach, resume,
     * touch-up and data resets do not queue a second copy.
     */
    private boolean isLooping;
    private int interval = DEFAULT_INTERVAL;
    private int pageMargin;
    /**
     * -1 means unset; create() then uses pageMargin as the reveal for the multi-page style.
     */
    private int revealWidth = -1;
    private int pageStyle = PAGE_STYLE_NORMAL;

    private int indicatorStyle = INDICATOR_CIRCLE;
    private int indicatorGap = BannerUtils.dp2px(6);
    private int indicatorSlideMode = SLIDE_MODE_NORMAL;
    private int indicatorHeight = BannerUtils.dp2px(6);
    private int indicatorNormalColor = Color.parseColor("#8C18171C");
    private int indicatorCheckedColor = Color.parseColor("#8C6C6D72");
    private int indicatorNormalWidth = BannerUtils.dp2px(8);
    private int indicatorCheckedWidth = BannerUtils.dp2px(8);
    private int indicatorGravity = GRAVITY_CENTER;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the Runnable ends without re-posting itself.
            if (mBannerAdapter != null && mBannerAdapter.getListSize() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the adapter's last item, the pager jumps back to item 0.
                if (next >= mBannerAdapter.getItemCount()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
                mHandler.postDelayed(this, interval);
            }
        }
    };

    /**
     * Converts adapter positions with getRealPosition, so the indicator only ever receives list
     * positions.
     */
    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mBannerAdapter != null && mBannerAdapter.getListSize() > 0) {
                mIndicator.onPageScrolled(mBannerAdapter.getRealPosition(position), positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mBannerAdapter != null && mBannerAdapter.getListSize() > 0) {
                mIndicator.onPageSelected(mBannerAdapter.getRealPosition(position));
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new BannerIndicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = BannerUtils.dp2px(10);
        // Added after the pager, so it is drawn over the pages, 10 dp above the bottom edge.
        addView(mIndicator, lp);
        // The composite is set only once, so transformers added or removed later take effect
        // without setting it again.
        mViewPager.setPageTransformer(mCompositeTransformer);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Turning auto play off stops a running loop at once; turning it on waits for the next
        // startLoop call.
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        // Read by create() and resetCurrentItem, so it must be set before create().
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    /** Radii of the normal and the checked dot; a dot is twice its radius wide. */
    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        // Example: radii 4 and 8 give dot widths of 8 and 16.
        this.indicatorNormalWidth = normalRadius * 2;
        this.indicatorCheckedWidth = checkedRadius * 2;
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        // From then on the banner follows the lifecycle: resume starts auto play, while pause and
        // destroy stop it.
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.mBannerAdapter = adapter;
        return this;
    }

    /** Gap between neighbouring pages, in pixels. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /** Width of the neighbouring pages left visible at each side, in pixels. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** Builds the banner with no pages; fill it with refreshData. */
    public void create() {
        if (mBannerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerAdapter.setCanLoop(canLoop);
        // Starts with an empty list, so the indicator is hidden and auto play waits for
        // refreshData.
        mBannerAdapter.setData(new ArrayList<>());
        mDefaultTransformer = new MarginPageTransformer(pageMargin);
        mCompositeTransformer.addTransformer(mDefaultTransformer);
        // Side padding on the inner RecyclerView reveals the neighbours: revealWidth 20 px with
        // pageMargin 10 px gives 30 px on each side. With revealWidth unset, the multi-page style
        // pads by twice the margin.
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE || revealWidth > 0) {
            int reveal = revealWidth >= 0 ? revealWidth : pageMargin;
            RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
            recyclerView.setPadding(reveal + pageMargin, 0, reveal + pageMargin, 0);
            // Without this, the padding area would clip the neighbouring pages.
            recyclerView.setClipToPadding(false);
            // Keeps one page on each side laid out, so the peeking neighbours have content.
            mViewPager.setOffscreenPageLimit(1);
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            mCompositeTransformer.addTransformer(new ScaleInTransformer(ScaleInTransformer.DEFAULT_MIN_SCALE));
        }
        mViewPager.setAdapter(mBannerAdapter);
        // Removing the callback first keeps a repeated create() from registering it twice.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
        resetCurrentItem();
    }

    /** Drops the margin transformer that create() installs. */
    public void removeDefaultPageTransformer() {
        // Before create() there is no margin transformer, so the call does nothing.
        if (mDefaultTransformer != null) {
            mCompositeTransformer.removeTransformer(mDefaultTransformer);
        }
    }

    /** Replaces the pages and starts again from the first one. */
    public void refreshData(List<T> list) {
        if (mBannerAdapter == null) {
            return;
        }
        // Stopped before the data changes so a queued step cannot scroll against the old page
        // count; resetCurrentItem starts the loop again.
        stopLoop();
        mBannerAdapter.setData(list);
        mBannerAdapter.notifyDataSetChanged();
        resetCurrentItem();
    }

    /**
     * Shared by create() and refreshData: sizes the indicator, moves to the first page without
     * animation and restarts auto play.
     */
    private void resetCurrentItem() {
        int size = mBannerAdapter.getListSize();
        mIndicator.setPageSize(size);
        // A single page or none shows no dots.
        mIndicator.setVisibility(size > 1 ? VISIBLE : GONE);
        if (size > 1 && canLoop) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            // Rounds the middle of MAX_VALUE down to a multiple of the page count, leaving items
            // on both sides; for example, a middle of 1003 with 4 pages gives 1003 - 1003 % 4 =
            // 1000.
            mViewPager.setCurrentItem(middle - middle % size, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        // Set directly, because the pager reports no selection when the current item does not
        // change.
        mIndicator.onPageSelected(0);
        startLoop();
    }

    private void startLoop() {
        // Requires auto play on, an adapter, more than one page and no loop already queued.
        if (!isLooping && autoPlay && mBannerAdapter != null && mBannerAdapter.getListSize() > 1) {
            isLooping = true;
            mHandler.postDelayed(mLoopRunnable, interval);
        }
    }

    private void stopLoop() {
        if (isLooping) {
            isLooping = false;
            mHandler.removeCallbacks(mLoopRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is down and resumes on release or cancel; since
        // getAction() is unmasked, secondary-pointer events fall through to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto play when the view returns to a window, for example when a list re-attaches
        // it.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first, so no queued step runs against a detached pager.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    }

    /**
     * Row of dots, one per page, with the current page's dot in the checked colour and width.
     */
    private class BannerIndicator extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private int pageSize;
        private int currentPosition;
        /**
         * Fraction from 0 to 1 of the way from currentPosition to the next dot; used only outside
         * SLIDE_MODE_NORMAL.
         */
        private float slideProgress;

        BannerIndicator(Context context) {
            super(context);
        }

        void setPageSize(int pageSize) {
            this.pageSize = pageSize;
            requestLayout();
            invalidate();
        }

        void onPageSelected(int position) {
            // In normal mode the checked dot jumps on selection, and scroll callbacks are ignored.
            if (indicatorSlideMode == SLIDE_MODE_NORMAL) {
                currentPosition = position;
                slideProgress = 0;
                invalidate();
            }
        }

        void onPageScrolled(int position, float offset) {
            // In the other modes the checked dot follows the scroll offset instead, and selections
            // are ignored.
            if (indicatorSlideMode != SLIDE_MODE_NORMAL) {
                // Past the last page the loop wraps to the first dot without sliding.
                currentPosition = position;
                slideProgress = position == pageSize - 1 ? 0 : offset;
                invalidate();
            }
        }

        private int dotHeight() {
            // Circles are as tall as the wider of the two dot widths; other styles use
            // indicatorHeight.
            return indicatorStyle == INDICATOR_CIRCLE ? Math.max(indicatorNormalWidth, indicatorCheckedWidth) : indicatorHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dotHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn for one page or none, matching the GONE visibility set in
            // resetCurrentItem.
            if (pageSize <= 1) {
                return;
            }
            int normal = indicatorNormalWidth;
            int checked = indicatorCheckedWidth;
            // The row holds one checked dot: 4 pages with widths 8 and 16 and a 6 px gap give 8 *
            // 3 + 16 + 6 * 3 = 58 px.
            float total = normal * (pageSize - 1) + checked + indicatorGap * (pageSize - 1);
            float start;
            if (indicatorGravity == GRAVITY_START) {
                start = getPaddingLeft() + BannerUtils.dp2px(10);
            } else if (indicatorGravity == GRAVITY_END) {
                start = getWidth() - getPaddingRight() - BannerUtils.dp2px(10) - total;
            } else {
                start = (getWidth() - total) / 2f;
            }
            int height = dotHeight();
            // The circle style rounds by half the height; other styles round by half the smaller
            // of the height and the normal width.
            float radius = indicatorStyle == INDICATOR_CIRCLE ? height / 2f : Math.min(height, normal) / 2f;
            mPaint.setColor(indicatorNormalColor);
            for (int i = 0; i < pageSize; i++) {
                // Dots after the current one shift right by the extra checked width; with the
                // numbers above and current 1, dot 2 starts at start + 2 * 14 + 8 = start + 36.
                float left = start + i * (normal + indicatorGap) + (i > currentPosition ? checked - normal : 0);
                float width = i == currentPosition ? checked : normal;
                drawDot(canvas, left, width, height, radius);
            }
            // The checked dot is drawn last, over the row, at its slot plus slideProgress of one
            // step, so it moves between slots during a scroll.
            float checkedLeft = start + currentPosition * (normal + indicatorGap) + slideProgress * (normal + indicatorGap);
            mPaint.setColor(indicatorCheckedColor);
            drawDot(canvas, checkedLeft, checked, height, radius);
        }

        private void drawDot(Canvas canvas, float left, float width, int height, float radius) {
            float top = (getHeight() - height) / 2f;
            // A true circle is drawn only when the dot is exactly as wide as it is tall; a wider
            // checked dot in the circle style becomes a rounded rectangle.
            if (indicatorStyle == INDICATOR_CIRCLE && width == height) {
                canvas.drawCircle(left + width / 2f, top + height / 2f, width / 2f, mPaint);
            } else {
                mRect.set(left, top, left + width, top + height);
                canvas.drawRoundRect(mRect, radius, radius, mPaint);
            }
        }
    }
}
