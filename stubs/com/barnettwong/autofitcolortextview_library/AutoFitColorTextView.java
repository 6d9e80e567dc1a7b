// Stand-in for AutoFitColorTextView: a TextView (one line unless the layout says otherwise) that shrinks a one-line
// text until it fits its width; setTextArrColor / setTextArrStyle colour or embolden every occurrence of a piece
// of the current text.
package com.barnettwong.autofitcolortextview_library;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFitColorTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutoFitColorTextView(Context context) {
        this(context, null);
    }

    public AutoFitColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        if (getMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(1);
        }
    }

    public void setTextArrColor(String part, int color) {
        markAll(part, true, color);
    }

    /** Gives every occurrence of {@code part} the Typeface style (bold, italic...). */
    public void setTextArrStyle(String part, int style) {
        markAll(part, false, style);
    }

    private void markAll(String part, boolean colour, int value) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(part) || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (int i = plain.indexOf(part); i >= 0; i = plain.indexOf(part, i + part.length())) {
            Object span = colour ? new ForegroundColorSpan(value) : new StyleSpan(value);
            spannable.setSpan(span, i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0 || getMaxLines() != 1) {
            return;
        }
        float size = maxTextSize;
        float min = maxTextSize / 2;
        String text = getText().toString();
        getPaint().setTextSize(size);
        while (size > min && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
