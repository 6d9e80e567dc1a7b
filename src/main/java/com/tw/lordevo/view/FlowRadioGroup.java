/*
 * A RadioGroup that lays its buttons out in wrapping rows instead of a single line, keeping the
 * superclass's checking behavior. onMeasure packs visible children left to right and starts a new
 * row when the next one would not fit within the width minus horizontal padding. onLayout applies
 * the same wrap rule against the view's actual width to place them. The casts to
 * MarginLayoutParams hold because RadioGroup supplies LinearLayout-based params.
 */
package com.tw.lordevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeX = MeasureSpec.getSize(widthMeasureSpec);
        int modeX = MeasureSpec.getMode(widthMeasureSpec);

        int sizeY = MeasureSpec.getSize(heightMeasureSpec);
        int modeY = MeasureSpec.getMode(heightMeasureSpec);

        //测量子元素
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int x = 0; //最大行宽
        int y = 0; //总高度
        int lineX = 0; //每一行的总宽
        int lineY = 0; //每一行的总高
        int childCount = getChildCount();

        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // A GONE child takes no space, but if it is the last child the current row must still
            // be closed here, because the closing step below is skipped.
            if (childAt.getVisibility() == GONE) {
                //最后一个
                if (index == childCount - 1) {
                    x = Math.max(lineX, x);
                    y = y + lineY;
                }
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) childAt.getLayoutParams();
            //获取子元素的实际宽
            int childX = childAt.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childY = childAt.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            //换行
            if (lineX + childX + getPaddingLeft() + getPaddingRight() > sizeX) {
                x = Math.max(lineX, x);
                y = y + lineY;
                lineX = childX;  //每一行的总宽
                lineY = childAt.getMeasuredHeight() + params.topMargin + params.bottomMargin;  //每一行的总高
            } else {
                lineX = lineX + childX;
                lineY = Math.max(lineY, childAt.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }

            //最后一个
            if (index == childCount - 1) {
                x = Math.max(lineX, x);
                y = y + lineY;
            }
        }
        int realWidth = x + (getPaddingLeft() + getPaddingRight());
        int realHeight = y + (getPaddingTop() + getPaddingBottom());
        //设置宽高
        setMeasuredDimension(modeX != MeasureSpec.EXACTLY ? realWidth : sizeX, modeY != MeasureSpec.EXACTLY ? realHeight : sizeY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        int childCount = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        //行高
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            // x already includes the left padding, so this matches the measure rule when the view
            // receives the width it was measured with.
            if (x + lp.leftMargin + childWidth + lp.rightMargin + getPaddingRight() > r - l) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }

            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
            // The advance includes both margins, so the next child starts after this child's right
            // margin.
            x += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }
}
