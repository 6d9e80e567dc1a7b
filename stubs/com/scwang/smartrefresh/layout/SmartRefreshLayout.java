// Stand-in for SmartRefreshLayout 1.x: hosts its content child; pulling the content down past the header's height
// starts a refresh, pulling it up at its end starts a load-more, each calling its listener until finish*() is called.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Offsets change in one jump with no animation, so the content snaps back on release and on
 * finish*(), where the library animates the rebound.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private float mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up, 0 not dragging
    private int mSpinner;  // offset of the content: > 0 shows the header

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed at 60dp here, while the library's default header height is 100dp.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** While true, pulling up loads nothing more. */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        moveSpinner(0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        moveSpinner(0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }

    // A refresh starts over from the first page, so the end-of-data state is lifted.
    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        moveSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /**
     * There is no footer here, so the content snaps back while loading, where the library keeps
     * its footer in view until finishLoadMore.
     */
    private void startLoadMore() {
        mLoading = true;
        moveSpinner(0);
        mLoadMoreListener.onLoadMore(this);
    }

    private void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
        }
    }

    // ---- header and content ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
    }

    private boolean isHeader(View child) {
        return mHeader != null && child == mHeader.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHeader(child)) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, padW, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padH, lp.height));
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + padW, widthMeasureSpec), resolveSize(height + padH, heightMeasureSpec));
        if (mHeader != null) {
            mHeader.getView().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - padW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childTop = isHeader(child) ? top - mHeaderHeight : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    // ---- pulling ----

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeader(child) && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // Starts a drag once the finger moved past the touch slop in a direction that can pull.
    private boolean checkDrag(float y) {
        float dy = y - mDownY;
        if (mRefreshing || mLoading || !isEnabled()) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !canContentScroll(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                && !canContentScroll(1)) {
            mDragging = -1;
        }
        if (mDragging != 0) {
            mDownY = y;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging != 0 || checkDrag(ev.getY());
            default:
                return mDragging != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0 && !checkDrag(ev.getY())) {
                    return true;
                }
                int pull = (int) ((ev.getY() - mDownY) / 2);
                moveSpinner(mDragging > 0 ? Math.max(0, pull) : Math.min(0, pull));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging > 0 && mSpinner >= mHeaderHeight) {
                    startRefresh();
                } else if (mDragging < 0 && -mSpinner >= mHeaderHeight) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                }
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }
}
