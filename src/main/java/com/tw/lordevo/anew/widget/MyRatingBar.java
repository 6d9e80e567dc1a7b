/*
 * Draws five star paths on its own canvas and turns touches into a whole-star rating. The same
 * starSize() result sizes the stars in onDraw and maps touch x to a star in onTouchEvent, so the
 * hit areas follow what is drawn. setStar changes the value without calling the listener; only
 * touch changes do.
 */
package com.tw.lordevo.anew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 五星评分条。可点击时按下或滑动到第 n 颗星即为 n 星，并回调 OnRatingChangeListener；
 * setClickable(false) 后只用于展示
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Default star size and gap, used only to work out the wrap-content size in onMeasure.
     */
    private final int defaultStarSize = SizeUtils.dp2px(18);
    private final int starGap = SizeUtils.dp2px(6);
    private int star;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        // Clickable by default; display-only lists switch it off.
        setClickable(true);
    }

    public void setStar(int star) {
        // Clamped to 0..5: setStar(7) shows five filled stars, and setStar(-1) shows none.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired width is five stars plus four gaps plus padding, 18*5 + 6*4 = 114 dp;
        // resolveSize lets an exact or smaller parent size win.
        int width = resolveSize(getPaddingLeft() + getPaddingRight()
                + defaultStarSize * STAR_COUNT + starGap * (STAR_COUNT - 1), widthMeasureSpec);
        int height = resolveSize(getPaddingTop() + getPaddingBottom() + defaultStarSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int starSize() {
        // The star edge is the smaller of the per-star share of the width and the inner height.
        // Example: an inner width of 114 dp with four 6 dp gaps gives (114 - 24) / 5 = 18 dp.
        int byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - starGap * (STAR_COUNT - 1)) / STAR_COUNT;
        int byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        // Nothing is drawn until layout gives the view room.
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starGap);
            buildStar(left + size / 2f, top + size / 2f, size / 2f);
            // Stars with an index below star take the on colour; the rest take the off colour.
            paint.setColor(i < star ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * 以 (cx, cy) 为中心、外接圆半径为 r 的五角星
     */
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart, starting at -90° (the top point) and alternating between the
            // outer radius and an inner radius of 40%.
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A display-only bar returns false, so the touch passes on to its parent.
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int size = starSize();
            if (size > 0) {
                // Touching anywhere on a star (or the gap after it) selects up to that star.
                int index = (int) ((event.getX() - getPaddingLeft()) / (size + starGap));
                // Clamped to 1..5, so a touch left of the first star still gives one star and one
                // past the last gives five; touch never sets zero.
                int newStar = Math.max(1, Math.min(STAR_COUNT, index + 1));
                if (newStar != star) {
                    star = newStar;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over while the finger drags across the
                // stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP) {
                // performClick on release keeps click listeners and accessibility events working.
                performClick();
            }
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
