/*
 * Holds a group row's title and container views.
 */
package com.tw.lordevo.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HolderGroups {
    TextView fa_title;
    LinearLayout f_layout;
}
