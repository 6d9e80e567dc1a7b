/*
 * Fills in the before-change and on-change callbacks with empty bodies, so a subclass only has to
 * write afterTextChanged, which stays abstract here.
 */
package com.tw.lordevo.anew.widget;

import android.text.TextWatcher;

/**
 * 只关心 afterTextChanged 的 TextWatcher，其余两个回调为空
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
