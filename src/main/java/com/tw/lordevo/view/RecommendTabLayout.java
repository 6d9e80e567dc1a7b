package com.tw.lordevo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Tab strip of the recommend page: one plain text tab per category title.
 */
public class RecommendTabLayout extends TabLayout {

    public RecommendTabLayout(Context context) {
        super(context);
    }

    public RecommendTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends one tab per title, in list order; TabLayout selects the first tab added.
     */
    public void setTitle(List<String> list) {
        for (String title : list) {
            addTab(newTab().setText(title));
        }
    }
}
