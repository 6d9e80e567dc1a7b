package com.tw.lordevo.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view under its older package name; the drawing is done by
 * {@link com.tw.lordevo.view.CircleImageView}.
 */
public class CircleImageView extends com.tw.lordevo.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
