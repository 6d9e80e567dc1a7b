/*
 * A view holder that adds a public MyCountDownTimer slot next to the row's views; it starts null
 * and the adapter using it sets it.
 */
package com.tw.lordevo.anew.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.anew.widget.MyCountDownTimer;

/**
 * 基类ViewHolder
 */
public class BaseTimeHolder extends BaseViewHolder {
    public MyCountDownTimer myCountDownTimer;
    public BaseTimeHolder(View view) {
        super(view);
    }
}
