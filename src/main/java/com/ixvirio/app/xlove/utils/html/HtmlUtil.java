package com.ixvirio.app.xlove.utils.html;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * HTML text of server messages. With a TextView the app's common parser (images and span tags)
 * does the work; without one the plain framework parser does.
 */
public class HtmlUtil {

    public static CharSequence fromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static CharSequence fromHtml(String html, TextView textView) {
        return com.ixvirio.app.common.utils.HtmlUtil.fromHtml(html, textView);
    }
}
