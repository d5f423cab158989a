/*
 * Renders HTML message content as text whose links run in-app actions instead of opening URLs.
 * getClickableHtml parses the HTML into a mutable builder, and setLinkClickable swaps every
 * URLSpan for a ClickableSpan on the same range. onBindViewHolder then sets LinkMovementMethod so
 * taps reach those spans. A click branches on the URL: party-enter links join a room by the number
 * after the equals sign, and the sincere-router link opens a tip dialog whose text depends on
 * gender. Other URLs are split into scheme and router path, and the real-person and real-name
 * paths are checked against auth state first.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.XmsTextViewHolder;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 小秘书的超链接
 */
@BindViewHolder(viewHolder = XmsTextViewHolder.class)
public class XmsTextMessage extends BaseMessage<XmsTextViewHolder> {

    @Override
    public void onBindViewHolder(Context context, XmsTextViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<XmsTextViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
        holder.tvContent.setText(getClickableHtml(context, messageModel.getMessageObject().getContent()));
        // Without this movement method the TextView would not pass taps to the ClickableSpans.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取链接可以点击的HTML格式的文字
     */
    private CharSequence getClickableHtml(Context context, String html) {
        LogUtil.d("wcchat 小秘书的富文本内容：{}", html);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(html));
        // The builder holds its own copy of the parsed text, so spans can be removed and replaced
        // while iterating over this array.
        URLSpan[] spans = spannableStringBuilder.getSpans(0, HtmlUtil.fromHtml(html).length(), URLSpan.class);
        if (spans.length == 0) {
            // With no links, each backslash followed by n or r in the raw HTML becomes a real line
            // break or carriage return before parsing. This conversion runs only on this path.
            return HtmlUtil.fromHtml(html.replace("\\n", "\n").replace("\\r", "\r"));
        }
        // Each URLSpan is replaced by a ClickableSpan on the same range with the same flags.
        for (URLSpan urlSpan : spans) {
            setLinkClickable(context, spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * 设置链接可以点击
     */
    private void setLinkClickable(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Range and flags must be read before removeSpan, because a detached span reports -1 for
        // its start and end.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (urlSpan.getURL().contains("wucai.party.enter")) {
                    try {
                        String realUrl = URLDecoder.decode(urlSpan.getURL(), "UTF-8");
                        LogUtil.d("跳转地址链接：{}", realUrl);
                        // For a decoded URL ending in room=123, index 1 is 123 and that room is
                        // joined, while 0 is skipped. With no equals sign, index 1 throws
                        // ArrayIndexOutOfBoundsException. With more than one, the second piece
                        // (5&b from a=5&b=7) fails parseInt. Both are caught below.
                        String[] urlTemp = realUrl.split("=");
                        if (!urlTemp[1].equals("0")) {
                            PartyCommon.followToRoom(Integer.parseInt(urlTemp[1]));
                        }
                    } catch (UnsupportedEncodingException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (urlSpan.getURL().contains("wucai://wucai.router.ac-sincere")) {
                    MyAssistantTipDialog myAssistantTipDialog = new MyAssistantTipDialog(context);
                    if (WCProfileDataHelper.isMale()) {
                        myAssistantTipDialog.setContent("任意充值金币，即可获取认证标识。");
                    } else {
                        String content = context.getResources().getString(R.string.wc_ic_auth_page_sincere_tip);
                        SpannableString spannableString = new SpannableString(content);
                        // Colors characters 12 to 15 and 17 to 18 of the string resource. The
                        // resource must be at least 19 characters long, or setSpan throws
                        // IndexOutOfBoundsException.
                        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 12, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 17, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        myAssistantTipDialog.setContent(spannableString);
                    }
                    myAssistantTipDialog.show();
                }
                else {
                    try {
                        LogUtil.d("wcchat 跳转地址链接：{}", urlSpan.getURL());
                        // 解析查看他的核心，并执行跳转
                        Uri uri = Uri.parse(urlSpan.getURL());
                        String path = Utils.getRouterPath(uri);
                        String scheme = uri.getScheme() + "://";
                        LogUtil.d("wcchat 跳转地址链接===：{}", path + "----" + scheme);
                        // Entered for every URL except the app scheme with the real-person path;
                        // only that combination falls through to the real-person checks after this
                        // block.
                        if (!"wucai://".equals(scheme) || !Utils.contains(Router.Wucai.PATH_MYAUTHPAGEREALPERSON, path)) {
                            if ("wucai://".equals(scheme) && Utils.contains(Router.Wucai.PATH_MYAUTHPAGEREALNAME, path)) {
                                LogUtil.d("wcchat 实名认证检查：{}", urlSpan.getURL());
                                // A completed real-name auth only shows a toast. Otherwise a
                                // RealNameCheckEvent is posted on the main thread instead of
                                // routing.
                                if (WCAuthHelper.isSuccessRealNameAuth()) {
                                    ToastUtils.showShort("已实名认证!");
                                    return;
                                }
                                EventBus.postMain(RealNameCheckEvent.class).realName();
                                return;
                            }
                            LogUtil.d("wcchat 其他跳转：{}", urlSpan.getURL());
                            try {
                                Router.createStationWithUri(urlSpan.getURL()).start(context);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        LogUtil.d("wcchat 真人认真检查：{}", urlSpan.getURL());
                        // The audit check comes before the success check, and the router opens
                        // only when neither holds.
                        if (WCAuthHelper.isAuditRealPersonAuth()) {
                            ToastUtils.showShort("真人认证审核中!");
                        } else if (WCAuthHelper.isSuccessRealPersonAuth()) {
                            ToastUtils.showShort("已真人认证!");
                        } else {
                            try {
                                Router.createStationWithUri(urlSpan.getURL()).start(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };
        // The replacement keeps the original span flags, so text inserted at its edges behaves as
        // it did for the URLSpan.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

}
