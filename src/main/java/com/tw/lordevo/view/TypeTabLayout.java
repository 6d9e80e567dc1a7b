/*
 * A TabLayout whose tabs each carry a custom view with a text label and an underline image.
 * setTitle adds one such tab per string, in list order. A selection listener, registered by every
 * constructor through init, styles the selected tab (bold, color c_ddb152, line shown) and resets
 * the tab losing selection (regular weight, color c_2b2b2b, line hidden).
 */
package com.tw.lordevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tw.lordevo.R;

import java.util.ArrayList;
import java.util.List;

public class TypeTabLayout extends TabLayout {

    /**
     * Holds the reference passed to setTitle; it starts as an empty list, so it is non-null right
     * after construction.
     */
    private List<String> titles;

    public TypeTabLayout(Context context) {
        super(context);
        init();
    }

    public TypeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TypeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this, so the styling listener is attached whether the view is built
     * in code or inflated from XML.
     */
    private void init() {
        this.titles = new ArrayList<>();
        this.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // Tabs without a custom view are left unstyled. The custom view must contain
                    // both tab_text and tab_line, because the lookups are used without null
                    // checks.
                    if (tab.getCustomView() != null) {
                        TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                        ImageView tabLine = tab.getCustomView().findViewById(R.id.tab_line);
                        tabText.getPaint().setFakeBoldText(true);
                        tabText.setTextColor(getResources().getColor(R.color.c_ddb152));
                        tabLine.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                        ImageView tabLine = tab.getCustomView().findViewById(R.id.tab_line);
                        tabText.getPaint().setFakeBoldText(false);
                        tabText.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                        tabLine.setVisibility(INVISIBLE);
                    }
                }
            }

            // The tab is already styled as selected, so reselecting changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Appends tabs without removing existing ones, so calling it twice with two titles leaves four
     * tabs.
     */
    public void setTitle(List<String> list) {
        this.titles = list;
        for (String title : list) {
            TabLayout.Tab tab = newTab();
            // Each tab inflates its own copy of the item layout, so labels and lines are per tab.
            tab.setCustomView(R.layout.tpye_tablayout_item);
            if (tab.getCustomView() != null) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_text);
                ImageView tabLine = tab.getCustomView().findViewById(R.id.tab_line);
                tabTitle.setText(title);
            }
            addTab(tab);
        }

    }
}
