/*
 * Renders sent-side HTML content with in-app link handling, built like XmsTextMessage. The HTML is
 * parsed into a mutable builder, each URLSpan is replaced by a ClickableSpan over the same range
 * and flags, and LinkMovementMethod is set so taps reach them. A click joins a party room for
 * party-enter links and hands any other URL to the Router, printing and swallowing failures.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.XmsTextSendViewHolder;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 小秘书事件类型消息
 */
@BindViewHolder(viewHolder = XmsTextSendViewHolder.class)
public class XmsTextSendMessage extends BaseMessage<XmsTextSendViewHolder> {


    @Override
    public void onBindViewHolder(Context context, XmsTextSendViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<XmsTextSendViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
        holder.tvContent.setText(getClickableHtml(context, messageModel.getMessageObject().getContent()));
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取链接可以点击的HTML格式的文字
     */
    private CharSequence getClickableHtml(Context context, String html) {
        LogUtil.d("wcchat 小秘书的富文本内容：{}", html);

        // Parsed into a builder whose spans are swapped in place. With no links, the raw text is
        // parsed again after each backslash followed by n or r becomes a real line break or
        // carriage return.
        SpannableStringBuilder htmlBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(html));
        URLSpan[] urlSpans = htmlBuilder.getSpans(0, HtmlUtil.fromHtml(html).length(), URLSpan.class);
        if (urlSpans.length == 0) {
            return HtmlUtil.fromHtml(html.replace("\\n", "\n").replace("\\r", "\r"));
        }
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(context, htmlBuilder, urlSpan);
        }
        return htmlBuilder;
    }

    /**
     * 设置链接可以点击
     */
    private void setLinkClickable(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Start, end and flags are read before removal, because a removed span reports -1 for both
        // positions.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling only super keeps ClickableSpan's default link drawing, which colors and
                // underlines the text.
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                LogUtil.d("跳转地址链接：{}", urlSpan.getURL());
                if (urlSpan.getURL().contains("wucai.party.enter")) {
                    try {
                        String realUrl = URLDecoder.decode(urlSpan.getURL(), "UTF-8");
                        LogUtil.d("跳转地址链接：{}", realUrl);
                        // For a decoded URL ending in room=42, index 1 is 42 and that room is
                        // joined, while 0 joins nothing. A URL lacking an equals sign throws on
                        // index 1, which is caught below.
                        String[] urlTemp = realUrl.split("=");
                        if (!urlTemp[1].equals("0")) {
                            PartyCommon.followToRoom(Integer.parseInt(urlTemp[1]));
                        }
                    } catch (UnsupportedEncodingException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Router failures are printed and swallowed, so a bad link leaves the chat
                        // as it was.
                        Router.createStationWithUri(urlSpan.getURL()).start(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Underline span whose draw step turns underlining off, so text it covers draws without an
     * underline.
     */
    class NoUnderLineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }
}
