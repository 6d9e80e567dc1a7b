package com.tw.lordevo.controls;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money amounts: digits with at most one decimal point and at most two digits
 * after it. An edit that would break that shape is dropped; deletions always pass.
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("[0-9]*(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end - start == 0) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // A leading point gets no integer part, so "0." has to be typed.
        if (result.startsWith(".") || !AMOUNT.matcher(result).matches()) {
            return "";
        }
        return null;
    }
}
