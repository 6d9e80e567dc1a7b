// Stand-in for SmartRefreshLayout 1.x MaterialHeader: a round spinner in the given colour, turning while shown.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's header, the arc keeps turning whenever the view's bottom edge is below the
 * layout's top (getBottom() > 0), not just during a refresh, and it never grows with the pull.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private float mAngle;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mArcPaint.setColor(Color.DKGRAY);
    }

    /** The first colour paints the spinner. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        // Only the first colour is used here, whereas the library's header cycles its spinner
        // through every colour given.
        if (colorIds.length > 0) {
            mArcPaint.setColor(ContextCompat.getColor(getContext(), colorIds[0]));
            invalidate();
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        float inset = radius * 0.55f;
        mArc.set(cx - inset, cy - inset, cx + inset, cy + inset);
        canvas.drawArc(mArc, mAngle, 270, false, mArcPaint);
        if (getBottom() > 0) {
            mAngle = (mAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
