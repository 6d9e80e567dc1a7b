/*
 * A flow layout that wraps children into rows, can stop after maxLine rows, and aligns each row
 * left, center or right. onMeasure rebuilds the per-row lists mAllViews, mLineWidth and
 * mLineHeight and the overflow flag on every pass. onLayout only places what those lists hold, so
 * it depends on a prior measure. itemSpacing and lineSpacing from XML are counted into each
 * child's width and height and placed before each child. getTotalByLine, getTotalLine and
 * isExceedingMaxLimit read the results of the latest measure.
 */
package com.tw.lordevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.tw.lordevo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MaxLineFlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";
    /**
     * 没有指定GRAVITY
     */
    protected static final int LEFT = -1;
    /**
     * 设置GRAVITY
     */
    protected static final int CENTER = 0;
    /**
     * 设置GRAVITY
     */
    protected static final int RIGHT = 1;
    /**
     * 存放所有子View的集合
     */

    public List<List<View>> mAllViews = new ArrayList<>();
    /**
     * 每一行的高度
     */
    protected List<Integer> mLineHeight = new ArrayList<>();
    /**
     * 每一行的宽度
     */
    protected List<Integer> mLineWidth = new ArrayList<>();
    /**
     * 用于存放当前行的View
     */
    protected List<View> lineViews = new ArrayList<>();

    /**
     * 显示的最大行数，默认为无限行数
     */
    public int maxLine = -1;
    /**
     * 子View的对齐方式,默认为LEFT
     */
    protected int mGravity;

    private boolean isExceedingMaxLimit;
    private final int lineSpacing;
    private final int itemSpacing;

    /**
     * Only stores the value; it applies from the next measure pass, which this setter does not
     * request.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLineFlowLayout(Context context) {
        this(context, null);
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //第一步：关联attrs文件中的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = a.getInt(R.styleable.TagFlowLayout_tagGravity, LEFT);
        lineSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout_lineSpace, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout_itemSpace, 0);
        //如果当前的布局为RTL，则按方向设置
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if (mGravity == LEFT) {
                mGravity = RIGHT;
            } else if (mGravity == RIGHT) {
                mGravity = LEFT;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量
        //清缓存数据
        mAllViews.clear();
        // Every measure rebuilds the row data from scratch, since onMeasure can run several times
        // before a layout.
        mLineHeight.clear();
        mLineWidth.clear();
        lineViews.clear();
        isExceedingMaxLimit = false;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int lineWidth = 0,lineHeight = 0;
        //自己的宽和高
        int selfWidth =0,selfHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //不显示的View不管
            if (child.getVisibility() == View.GONE){
                continue;
            }
            //测量每一个子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + itemSpacing;
            //子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lineSpacing;
            //是否需要换行
            if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                // maxLine counts rows. With maxLine 2, the first wrap commits row one (0+1<2), and
                // the second wrap finds 1+1>=2 and stops. The unfinished second row is still
                // committed after the loop, and later children are left out. With maxLine 1, a
                // first child wider than the row stops at once, leaving one empty row.
                if (maxLine > 0 && (mAllViews.size() + 1) >= maxLine) {
                    isExceedingMaxLimit = true;
                    break;
                }

                //第一行（默认的起始宽和高都为0）
                if (i == 0 && selfWidth == 0 && lineWidth == 0 && selfHeight == 0 && lineHeight == 0){
                    //将当前行的childView添加至集合
                    lineViews.add(child);
                    //记录行高
                    lineHeight = childHeight;
                    //记录选择中最大的行高作为自身的高度
                    selfHeight = lineHeight;
                    //记录行宽
                    lineWidth = childWidth;
                    //记录选择中最大的行宽作为自身的宽度
                    selfWidth = lineWidth;
                }else{
                    // Closing a normal row: the widest row so far sets selfWidth, and the finished
                    // row's height is added to selfHeight.
                    selfWidth = Math.max(selfWidth,lineWidth);
                    selfHeight +=lineHeight;
                    //将对应的行高和行宽存入集合
                }
                // When the very first child alone is wider than the row, it becomes a committed
                // row of its own and the loop continues with zeroed counters. Otherwise the row
                // built so far is committed and the current child starts the next one.
                mLineHeight.add(lineHeight);
                mLineWidth.add(lineWidth);
                mAllViews.add(lineViews);
                lineViews = new ArrayList<>();
                    if (i == 0 && selfWidth > 0 && selfHeight > 0){
                        lineHeight = 0;
                        lineWidth = 0;
                        //第一个子View已单独成行
                        continue;
                    }else{
                        //第二行开始重置行宽、行高
                        lineWidth = 0;
                        lineHeight = 0;
                    }

            }
            lineWidth = lineWidth + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);

        }

        //将最后一行的宽高加进入
        selfWidth = Math.max(lineWidth,selfWidth);
        // The last row never triggers a wrap, so it is committed here; with no visible children
        // this still records one empty row, so getTotalLine returns 1.
        selfHeight+= lineHeight;
        mLineHeight.add(lineHeight);
        mLineWidth.add(lineWidth);
        mAllViews.add(lineViews);


        //测量自己的最终实际的宽和高
        int realWidth = modeWidth == MeasureSpec.EXACTLY ? width : selfWidth + getPaddingLeft() + getPaddingRight();
        // EXACTLY uses the spec size; otherwise the content size plus padding is used, without
        // clamping to an AT_MOST limit.
        int realHeight = modeHeight == MeasureSpec.EXACTLY ? height : selfHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(realWidth,realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        //当前行的左坐标
        int lineLeft = getPaddingLeft();
        //当前行的顶坐标
        int lineTop = getPaddingTop();
        int lineCount = mAllViews.size();
        //遍历每一行
        for (int i = 0; i < lineCount; i++) {
            //当前行的所有View
            lineViews = mAllViews.get(i);
            int lineHeight = mLineHeight.get(i);
            int lineWidth = mLineWidth.get(i);
            //使用Gravity偏移子View的横坐标
            switch (mGravity) {
                case LEFT:
                    lineLeft = getPaddingLeft();
                    break;
                case CENTER://居中
                    // Example: width 400, row width 200 and left padding 10 give a start of
                    // (400-200)/2+10=110.
                    lineLeft = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case RIGHT://靠右
                    lineLeft = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    //需要逆向设置
                    lineViews = new ArrayList<>(lineViews);
                    Collections.reverse(lineViews);
                    break;
            }
            //遍历当前行的所有View
            int len = lineViews.size();
            for (int j = 0; j < len; j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                //布局子View
                int lc = lineLeft + lp.leftMargin + itemSpacing;
                // Each child is offset by itemSpacing from the left and lineSpacing from the top,
                // matching the extra width and height counted for it in onMeasure.
                int tc = lineTop + lp.topMargin + lineSpacing;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                lineLeft += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin + itemSpacing;
            }
            // Rows advance by their stored height, which already includes lineSpacing and the
            // vertical margins.
            lineTop += lineHeight;
        }
    }

    /**
     * The three overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }


    public int getTotalByLine(int line) {
        //总个数
        int total = 0;
        if(line <=mAllViews.size()){
            for(int i=0;i<line;i++){
                total = total + mAllViews.get(i).size();
            }
        }else{
            for(int i=0;i<mAllViews.size();i++){
                total = total + mAllViews.get(i).size();
            }
        }
        return total;
    }

    public int getTotalLine() {
        return mAllViews.size();
    }

    /**
     * True only when the latest measure stopped early because of maxLine.
     */
    public boolean isExceedingMaxLimit(){
        return isExceedingMaxLimit;
    }
}
