/*
 * Rejects any edit that would leave more than two digits after the decimal point; other input
 * passes through unchanged.
 */
package com.alvivik.jxyhsystem.util.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额/数量输入：小数点后最多2位
 */
public class MoneyValueFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit: what comes before the change, the new
        // characters, then what follows the replaced range.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // With "12.34" and "5" typed at the end, the result is "12.345", which has 3 decimals;
        // returning the replaced range (empty for an insert) leaves the field as "12.34".
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            // 拒绝这次输入，保留原来的内容
            return dest.subSequence(dstart, dend);
        }
        // null tells the framework to accept the source unchanged.
        return null;
    }
}
