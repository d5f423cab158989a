/*
 * Matching runs on lower-cased copies, but the spans go on the original text, so the text keeps
 * its case. For example, text "Abcab" with keyword "AB" colours 0..2 and 3..5. Matches never
 * overlap: "aaa" with "aa" colours only 0..2.
 */
package com.ixvirio.app.xlove.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a search keyword in a text (case-insensitive).
 */
public class KeyWordUtil {

    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        // Without this guard, an empty keyword would match at every index with zero length, so
        // from would never advance.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lower = text.toLowerCase();
        String key = keyword.toLowerCase();
        int from = 0;
        int index;
        while ((index = lower.indexOf(key, from)) >= 0) {
            s.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return s;
    }
}
