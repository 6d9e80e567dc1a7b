/*
 * Lays the text out itself with a StaticLayout at the width passed in, because a recycled row may
 * not be measured yet. show() picks one of three renderings: the full text, a collapsed cut ending
 * in the expand suffix, or the expanded text with the collapse suffix. When the text is long, it
 * also installs a click listener that flips state and calls show() again.
 */
package com.tw.lordevo.anew.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;

/**
 * 可展开/收起的文字：超过 3 行时收起为 3 行并在末尾显示"...展开"，点击切换。
 * 列表里按给定宽度排版（控件还未测量），state 0 为收起、1 为展开
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;
    private static final String TXT_ELLIPSIS = "...";
    private static final String TXT_EXPAND = "展开";
    private static final String TXT_COLLAPSE = " 收起";

    /**
     * The prefix to highlight; null or empty means no highlight.
     */
    private String headTxt;
    private String content = "";
    private int contentWidth;
    /**
     * 0 means collapsed, and any other value means expanded.
     */
    private int state;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字开头与之相同的部分用高亮色显示（如"用户3天后追评"）
     */
    public void setHeadTxt(String headTxt) {
        this.headTxt = headTxt;
    }

    /**
     * Must be called on every bind: it replaces the text, width and state and rebuilds the shown
     * text at once.
     */
    public void updateForRecyclerView(String text, int width, int state) {
        this.content = text == null ? "" : text;
        this.contentWidth = width;
        this.state = state;
        show();
    }

    private void show() {
        // Padding is subtracted because the layout width is the text area, not the whole view.
        int textWidth = contentWidth - getPaddingLeft() - getPaddingRight();
        Layout layout = textWidth > 0 ? new StaticLayout(content, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()) : null;
        // A width of zero or less skips layout and shows the full text.
        if (layout == null || layout.getLineCount() <= MAX_LINES) {
            // Short text: shown whole and not clickable.
            setText(styled(content));
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        SpannableStringBuilder builder;
        if (state == 0) {
            // Cut the last shown line back until it and "...展开" fit in the width.
            int lineStart = layout.getLineStart(MAX_LINES - 1);
            int end = layout.getLineEnd(MAX_LINES - 1);
            float suffixWidth = getPaint().measureText(TXT_ELLIPSIS + TXT_EXPAND);
            while (end > lineStart && (content.charAt(end - 1) == '\n'
                    || getPaint().measureText(content, lineStart, end) + suffixWidth > textWidth)) {
                end--;
            }
            // The highlight applies only if the cut text still starts with the whole headTxt.
            builder = styled(content.substring(0, end));
            builder.append(TXT_ELLIPSIS);
            appendColored(builder, TXT_EXPAND);
        } else {
            builder = styled(content);
            appendColored(builder, TXT_COLLAPSE);
        }
        setText(builder);
        setOnClickListener(v -> {
            // The toggle changes only this view's state field; the next updateForRecyclerView call
            // sets it again from the caller.
            state = state == 0 ? 1 : 0;
            show();
        });
    }

    private SpannableStringBuilder styled(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (MyStringUtils.isNotEmpty(headTxt) && text.startsWith(headTxt)) {
            builder.setSpan(new ForegroundColorSpan(highlightColor()), 0, headTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void appendColored(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(highlightColor()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int highlightColor() {
        return ColorUtils.getColor(R.color.font_yellow_95734B);
    }
}
