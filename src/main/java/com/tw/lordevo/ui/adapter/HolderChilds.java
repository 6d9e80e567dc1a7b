/*
 * Holds three image, name and container views for a child row.
 */
package com.tw.lordevo.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HolderChilds {
    ImageView iv01, iv02, iv03;
    TextView name01, name02, name03;
    LinearLayout layout01, layout02, layout03;
}
