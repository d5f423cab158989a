/*
 * Trims each edit so the field never holds more than maxLength chars, and shows the tip as a short
 * toast whenever typed or pasted input gets cut.
 */
package com.dorrotro.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.dorrotro.lib.utils.ToastUtils;

/**
 * Keeps an input at most maxLength characters; input cut off shows the tip.
 */
public class EditTextLengthFilter implements InputFilter {
    private final int maxLength;
    private final String tip;

    public EditTextLengthFilter(int maxLength, String tip) {
        this.maxLength = maxLength;
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced span is removed: with maxLength 11, dest length 10 and
        // nothing selected, keep is 11 - (10 - 0) = 1.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.showShort(tip);
        if (keep <= 0) {
            return "";
        }
        int cut = start + keep;
        // Never split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(cut - 1))) {
            // Stepping back one char leaves the high surrogate out; if that empties the kept part,
            // nothing is inserted.
            cut--;
            if (cut == start) {
                return "";
            }
        }
        return source.subSequence(start, cut);
    }
}
