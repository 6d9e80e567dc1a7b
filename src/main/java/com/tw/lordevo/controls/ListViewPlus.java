/*
 * Adds pull-to-refresh and load-more to a ListView, each shown by a small progress bar in a
 * non-selectable header or footer row. onTouchEvent records where a drag meets the top of the list
 * and, on release, starts a refresh if the finger moved far enough; onScrollStateChanged starts a
 * load when scrolling stops with the footer row in view. The refreshing and loading flags block
 * repeat calls until the owner calls onComplete() or onLoadComplete().
 */
package com.tw.lordevo.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView with pull-down refresh and load-more at the bottom. Pulling down from the top past a
 * threshold and releasing calls onRefresh(); coming to rest on the last row calls onLoadMore().
 * Each shows a progress indicator until onComplete() / onLoadComplete() is called.
 */
public class ListViewPlus extends ListView implements AbsListView.OnScrollListener {

    public interface ListViewPlusListener {
        void onRefresh();

        void onLoadMore();
    }

    private ListViewPlusListener listViewPlusListener;
    private FrameLayout headerView;
    private ProgressBar headerProgress;
    private FrameLayout footerView;
    private ProgressBar footerProgress;
    /**
     * Y of the touch point where the list was at its top in the current gesture, or -1 while no
     * such point is known.
     */
    private float downY = -1;
    private boolean refreshing;
    private boolean loading;
    /**
     * Pull length in pixels needed for a refresh, 60 dp; at density 3 this is 180 px.
     */
    private int refreshDistance;

    public ListViewPlus(Context context) {
        super(context);
        init(context);
    }

    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = new FrameLayout(context);
        headerProgress = newProgress(context);
        headerView.addView(headerProgress);
        // Header and footer are added in the constructor, before any adapter, and are not
        // selectable, so they hold the first and last list positions and take no clicks.
        addHeaderView(headerView, null, false);
        footerView = new FrameLayout(context);
        footerProgress = newProgress(context);
        footerView.addView(footerProgress);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private ProgressBar newProgress(Context context) {
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        progress.setPadding(0, padding, 0, padding);
        progress.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(GONE);
        return progress;
    }

    public void setListViewPlusListener(ListViewPlusListener listener) {
        this.listViewPlusListener = listener;
    }

    /** Ends the refresh started by a pull-down. */
    public void onComplete() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
    }

    /** Ends the load-more started at the bottom of the list. */
    public void onLoadComplete() {
        loading = false;
        footerProgress.setVisibility(GONE);
    }

    private boolean atTop() {
        // Position 0 is the header row, so this is true when the header shows and the first row
        // has not moved above the top padding; an empty list counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower down starts counting only once the list reaches the top,
                // so scrolling back up and then pulling on still works.
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example at density 3: touching at y 100 and releasing at y 300 gives 200 > 180,
                // so a refresh starts unless one is already running.
                if (downY >= 0 && atTop() && ev.getY() - downY > refreshDistance && !refreshing) {
                    refreshing = true;
                    headerProgress.setVisibility(VISIBLE);
                    if (listViewPlusListener != null) {
                        listViewPlusListener.onRefresh();
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        // The pull is only observed, never consumed, so normal scrolling and clicks go on working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With header and footer added, getAdapter() returns the wrapping adapter, so its last
        // position is the footer; the count check needs at least one data row, so an empty list
        // never loads more.
        if (scrollState == SCROLL_STATE_IDLE && !loading && !refreshing
                && getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // Set before the listener runs, so another idle event while it works starts no second
            // load.
            loading = true;
            footerProgress.setVisibility(VISIBLE);
            if (listViewPlusListener != null) {
                listViewPlusListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
