/*
 * Turns an HTML string into styled text for a TextView, using a custom image getter and span tag
 * handler on newer platforms and falling back to the input text when parsing throws.
 */
package com.ixvirio.app.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrotro.lib.log.LogUtil;

public class HtmlUtil {

    public static CharSequence fromHtml(String htmlText, TextView tv) {
        // Null or empty input returns an empty string without parsing.
        if (TextUtils.isEmpty(htmlText)) return "";
        LogUtil.d("customhtml 解析文本内容：{}", htmlText);
        // Both platform branches parse the input wrapped in one <custom> element.
        final String finalText = "<custom>" + htmlText + "</custom>";
        try {
            // Only on API 24 and up are images resolved through tv and span tags routed to the
            // custom handler; older versions use the default parser with no image getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final MyImageGetter myImageGetter = new MyImageGetter(tv);
                CustomHtmlTagHandler customHtmlTagHandler = new CustomHtmlTagHandler(myImageGetter);
                customHtmlTagHandler.registerTag("span", new CustomSpanTag());
                return Html.fromHtml(finalText, Html.FROM_HTML_MODE_LEGACY, myImageGetter, customHtmlTagHandler);
            } else {
                return Html.fromHtml(finalText);
            }
        } catch (Exception e) {

        }
        // Reached only after an exception, returning the original unwrapped text.
        return htmlText;
    }

}
