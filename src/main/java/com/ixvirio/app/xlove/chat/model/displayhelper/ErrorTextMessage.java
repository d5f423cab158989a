/*
 * Shows a chat item whose text content is HTML and hides the text view when the content is empty.
 * getClickableHtml parses the HTML; if it contains links, setLinkClickable swaps each URLSpan for
 * a ClickableSpan that opens the link through Router. LinkMovementMethod is set so those spans
 * receive taps.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.ErrorTextViewHolder;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

@BindViewHolder(viewHolder = ErrorTextViewHolder.class)
public class ErrorTextMessage extends BaseMessage<ErrorTextViewHolder> {

    @Override
    public void onBindViewHolder(Context context, ErrorTextViewHolder viewHolder, MessageModel messageModel, int
            position, AbsRegisterRecyclerViewAdapter<ErrorTextViewHolder> viewAdapter, List<Object> payloads) {

        super.onBindViewHolder(context, viewHolder, messageModel, position, viewAdapter, payloads);

        if (TextUtils.isEmpty(messageModel.getMessageObject().getContent())) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(getClickableHtml(context, messageModel.getMessageObject().getContent()));
            // Without this movement method the TextView would not pass taps to the ClickableSpans.
            viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    private CharSequence getClickableHtml(Context context, String html) {
        LogUtil.d("wcchat 错误信息的富文本内容：{}", html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(html));
        // Collects every URLSpan across the whole parsed text.
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, HtmlUtil.fromHtml(html).length(), URLSpan.class);
        // With no links, each literal backslash-n and backslash-r pair in the raw HTML becomes a
        // real newline or carriage return before parsing; for example, the text a\nb turns into a
        // and b on two lines. Content that has links skips this conversion.
        if (urlSpans.length == 0) {
            String text = html.replace("\\n", "\n");
            return HtmlUtil.fromHtml(text.replace("\\r", "\r"));
        }
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(context, spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    private void setLinkClickable(final Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The router span copies the range and flags of the URLSpan. The URLSpan itself is removed
        // from the text.
        final int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        final int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 通过路由打开链接
                try {
                    LogUtil.d("wcchat 跳转地址链接：{}", urlSpan.getURL());
                    // Any exception from building or starting the route is caught and printed, so
                    // a bad URL only logs a stack trace on tap.
                    Router.createStationWithUri(urlSpan.getURL()).start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
