/*
 * Items are laid out as a strip at multiples of itemHeight and shifted by scrollPos. Touch moves
 * scrollPos directly; a release starts either an OverScroller fling or a snap. computeScroll then
 * drives the scroller, and settling keeps it snapping until scrollPos lands exactly on an item,
 * which triggers the listener.
 */
package com.tw.lordevo.view.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of text items with the selected one in the middle between two
 * lines. It is dragged or flung and always comes to rest centred on an item; the listener then
 * gets that item's index. setInitPosition moves the wheel without calling the listener.
 */
public class LoopView extends View {

    /**
     * Rows shown when the height is not fixed by the parent; also sets how many rows onDraw looks
     * at.
     */
    private static final int ITEMS_VISIBLE = 7;
    /**
     * Milliseconds for the final glide onto the nearest item.
     */
    private static final int SNAP_DURATION = 200;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int itemHeight;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<String> dataList = new ArrayList<>();
    private LoopScrollListener loopListener;
    private VelocityTracker velocityTracker;
    /** Scroll position in pixels; item i is centred when it equals i * itemHeight. */
    private int scrollPos;
    private float lastY;
    private int selectedItem;
    /**
     * True from finger release until the wheel rests on an item. While true, computeScroll keeps
     * snapping after the scroller stops.
     */
    private boolean settling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#313131"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D6D6D6"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Row pitch is 2.2 times the centre text size. For example, 32 px text gives rows 70 px
        // high.
        itemHeight = (int) (textSize * 2.2f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setLoopListener(LoopScrollListener loopListener) {
        this.loopListener = loopListener;
    }

    /** Replaces the items; the selection is kept, moved back onto the list if it is now past the end. */
    public void setDataList(List<String> list) {
        dataList = list == null ? new ArrayList<>() : list;
        // A running fling or snap is dropped so it cannot report an index into the new list.
        scroller.forceFinished(true);
        settling = false;
        setSelected(selectedItem);
    }

    public void setInitPosition(int initPosition) {
        scroller.forceFinished(true);
        settling = false;
        setSelected(initPosition);
    }

    private void setSelected(int position) {
        // The index is clamped to the list. On an empty list this gives 0, since min(position, -1)
        // is -1 and max(0, -1) is 0.
        selectedItem = Math.max(0, Math.min(position, dataList.size() - 1));
        scrollPos = selectedItem * itemHeight;
        invalidate();
    }

    private int maxScroll() {
        // Index of the last item times itemHeight; 0 for an empty or one-item list.
        return Math.max(0, (dataList.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows when unconstrained, the exact size when EXACTLY, and the smaller of the two
        // under AT_MOST.
        int height = itemHeight * ITEMS_VISIBLE;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (dataList.isEmpty()) {
            return;
        }
        // The centre row is the item nearest the middle. One extra row on each side (half is 4, so
        // up to nine rows) fills the edges while the wheel is between items.
        int current = Math.round((float) scrollPos / itemHeight);
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= dataList.size()) {
                continue;
            }
            // Item i sits i rows below the middle, shifted up by scrollPos. At scrollPos 140 with
            // 70 px rows, item 2 is exactly at centreY.
            float itemCenter = centerY + i * itemHeight - scrollPos;
            Paint paint = i == current ? centerPaint : outerPaint;
            // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(dataList.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the wheel takes no touches and leaves them to View.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // The parent is stopped from intercepting, so a scrolling container does not
                    // take the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (dy > 0) lowers scrollPos and brings earlier items to the middle.
                // The value is clamped to 0..maxScroll, so there is no overscroll.
                scrollPos = Math.max(0, Math.min(maxScroll(), (int) (scrollPos - dy)));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum, and the tracker
                // is recycled right after.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settling = true;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because a downward finger motion decreases
                    // scrollPos. The fling is bounded to 0..maxScroll, and computeScroll snaps
                    // once it ends.
                    scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxScroll());
                    invalidate();
                } else {
                    snapToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void snapToItem() {
        // Rounds to the nearest row. For example, scrollPos 160 with 70 px rows rounds 2.29 to 2,
        // target 140, so the wheel scrolls -20 px over SNAP_DURATION.
        int target = Math.round((float) scrollPos / itemHeight) * itemHeight;
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, SNAP_DURATION);
            invalidate();
        } else {
            onSettled();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, its position is copied into scrollPos. Once it stops during
        // settling, snapToItem either starts a snap or, already aligned, ends in onSettled.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            snapToItem();
        }
    }

    private void onSettled() {
        settling = false;
        // After snapping, scrollPos is an exact multiple, so integer division gives the item. The
        // clamp covers a list that shrank.
        selectedItem = Math.max(0, Math.min(scrollPos / itemHeight, dataList.size() - 1));
        if (loopListener != null) {
            loopListener.onItemSelect(selectedItem);
        }
    }
}
