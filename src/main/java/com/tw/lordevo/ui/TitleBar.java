/*
 * Wires a shared title bar layout into a BaseActivity. init finds the bar, shows the activity
 * title, colours or tints the status bar, and sets up a back button that calls the activity's
 * back(). showButtonBack toggles that button later and relies on init having found the bar.
 */
package com.tw.lordevo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.utils.StatusBarUtil;

public class TitleBar {

    BaseActivity mActivity;

    ImageView mBtnBack;

    public boolean init(BaseActivity activity, boolean showBack) {
        mActivity = activity;

        View rootView = activity.findViewById(R.id.ly_titlebar);

        // Without a title bar in the layout, init returns false and leaves mBtnBack unset.
        if (rootView == null)
            return false;

        String title = "";
        if (activity.getTitle() != null) {
            title = activity.getTitle().toString();

            StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.title_colors4),0);

        }  else {
            StatusBarUtil.setTranslucent(activity, 115);

        }
        TextView tx = rootView.findViewById(R.id.tv_title);
        tx.setText(title);

        mBtnBack  = rootView.findViewById(R.id.iv_back);
        if (!showBack) {
            mBtnBack.setVisibility(View.GONE);
        }

        mBtnBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                BaseActivity ac = mActivity;

                ac.back();
            }
        });

        return true;
    }

    public void showButtonBack(boolean show) {
        mBtnBack.setVisibility(show?View.VISIBLE : View.GONE);
    }

}
