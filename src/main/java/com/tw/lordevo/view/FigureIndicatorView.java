package com.tw.lordevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * Banner indicator that shows the page as a figure, "current/total", in a filled circle. The
 * circle's size comes from setRadius and its colour from setBackgroundColor. Nothing is drawn
 * for a single page.
 */
public class FigureIndicatorView extends BaseIndicatorView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int backgroundColor = Color.parseColor("#88FF5252");

    public FigureIndicatorView(Context context) {
        super(context);
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    /** Colour of the circle; the view itself keeps no background. */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getPageSize() > 1) {
            mPaint.setColor(backgroundColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            String text = (getCurrentPosition() + 1) + "/" + getPageSize();
            float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
        }
    }
}
