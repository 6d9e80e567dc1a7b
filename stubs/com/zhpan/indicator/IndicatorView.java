// Stand-in for the zhpan ViewPagerIndicator IndicatorView: a row of sliders, one per page, the current one in the
// checked colour and width; style 0 draws circles, any other style rounded bars.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends BaseIndicatorView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours, sizes and style are never taken from the XML attributes, unlike the library's
        // IndicatorView, which reads them from its styled attributes; here the sliders always
        // start 8 dp wide, 8 dp apart and 4 dp high.
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorOptions.setSliderWidth(8 * density, 8 * density);
        mIndicatorOptions.setSliderGap(8 * density);
        mIndicatorOptions.setSliderHeight(4 * density);
    }

    private float sliderHeight() {
        IndicatorOptions o = mIndicatorOptions;
        return o.getIndicatorStyle() == 0 ? Math.max(o.getNormalSliderWidth(), o.getCheckedSliderWidth())
                : o.getSliderHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorOptions o = mIndicatorOptions;
        int n = o.getPageSize();
        float width = n <= 0 ? 0 : (n - 1) * (o.getNormalSliderWidth() + o.getSliderGap()) + o.getCheckedSliderWidth();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IndicatorOptions o = mIndicatorOptions;
        float height = sliderHeight();
        float top = (getHeight() - height) / 2;
        float left = 0;
        // Only the current page is drawn: slideMode and slideProgress are ignored, so the checked
        // slider jumps from page to page instead of moving with the scroll as it does in the
        // library's smooth and worm modes.
        for (int i = 0; i < o.getPageSize(); i++) {
            boolean checked = i == o.getCurrentPosition();
            float width = checked ? o.getCheckedSliderWidth() : o.getNormalSliderWidth();
            paint.setColor(checked ? o.getCheckedSliderColor() : o.getNormalSliderColor());
            if (o.getIndicatorStyle() == 0) {
                canvas.drawCircle(left + width / 2, getHeight() / 2f, width / 2, paint);
            } else {
                rect.set(left, top, left + width, top + height);
                canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            }
            left += width + o.getSliderGap();
        }
    }
}
