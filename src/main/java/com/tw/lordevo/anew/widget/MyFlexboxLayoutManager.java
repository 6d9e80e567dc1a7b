/*
 * Caps a FlexboxLayoutManager at a number of lines by keeping the limit in its own field and
 * trimming the computed flex lines.
 */
package com.tw.lordevo.anew.widget;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * FlexboxLayoutManager 控制最大行数
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    private int maxLines = -1;

    public MyFlexboxLayoutManager(Context context) {
        super(context);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Override
    public void setMaxLine(int maxLine) {
        this.maxLines = maxLine;
        super.setMaxLine(maxLine);
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lineList = super.getFlexLinesInternal();
        int lineCount = lineList.size();
        // Zero or less means no cap; with maxLines 2 and 5 lines, subList(2, 5).clear() removes
        // the last three from the list the base class returned.
        if (maxLines > 0 && lineCount > maxLines) {
            lineList.subList(maxLines, lineCount).clear();
        }
        return lineList;
    }
}
