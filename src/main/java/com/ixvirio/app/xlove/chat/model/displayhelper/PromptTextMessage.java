/*
 * Shows a prompt message as HTML rich text, or hides it when the message's hide value equals the
 * current account's uid. Each link in the parsed text becomes a click handler. The handler matches
 * the URL against four app-scheme addresses that post an event, open a settings screen or check
 * real-name status, and routes any other URL. Text without links is re-parsed after escaped line
 * breaks are made real.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.xlove.chat.event.MsgClickEvent;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.PromptTextViewHolder;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

/**
 * 提示富文本
 *
 */
@BindViewHolder(viewHolder = PromptTextViewHolder.class)
public class PromptTextMessage extends BaseMessage<PromptTextViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull PromptTextViewHolder viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<PromptTextViewHolder> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        if (data.getMessageObject().getHide()==AccountManager.getAccount().getUid()){
            LogUtil.d("wcchat 隐藏的富文本内容：{}", data.getMessageObject().getContent());
            viewHolder.tvContent.setVisibility(View.GONE);
        }else{
            // LinkMovementMethod makes the text view pass taps to the ClickableSpans; without it
            // the links render but do nothing.
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(getClickableHtml(context, data.getMessageObject().getContent()));
            viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns the parsed text with its URLSpans swapped for ClickableSpans; if there are none, it
     * returns a fresh parse in which literal backslash-n and backslash-r sequences are turned into
     * real line breaks.
     */
    private CharSequence getClickableHtml(final Context context, String html) {
        LogUtil.d("wcchat 解析的富文本内容：{}", html);
        SpannableStringBuilder style = new SpannableStringBuilder(HtmlUtil.fromHtml(html));
        // flag is just the parsed length, so getSpans covers the whole text.
        int flag = HtmlUtil.fromHtml(html).length();
        URLSpan[] urls = style.getSpans(0, flag, URLSpan.class);
        if (urls.length == 0) {
            LogUtil.d("wcchat 解析的富文本内容url为0");
            //处理Html解析时换行不生效的问题
            html=html.replace("\\n", "\n");
            html=html.replace("\\r", "\r");
            return HtmlUtil.fromHtml(html);
        } else {
            for (final URLSpan urlSpan : urls) {
                setLinkClickable(context, style, urlSpan);
            }
            return style;
        }

    }

    private void setLinkClickable(final Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Start, end and flags must be read before removeSpan, because a removed span no longer
        // reports its position; the new span reuses all three, so it covers exactly the old link
        // text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flag = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {

                // The checks use contains and run in order, so the first matching address wins;
                // only URLs matching none of the four reach the router.
                if (urlSpan.getURL().contains("wucai://wucai.event.msg.pursue-alert")){//追求者达人
                    EventBus.postMain(MsgClickEvent.class).onChaseClick();
                }else if (urlSpan.getURL().contains("wucai://wucai.event.msg.invite-ac")){//真人认证
                    EventBus.postMain(MsgClickEvent.class).onTruePersonClick();
                }else if (urlSpan.getURL().contains("wucai://wucai.router.setting.general")){//设置-通用
                    Router.Settings.createSettingAppConfigStation()
                            .setTitleStatus(2)
                            .start(context);
                }else if (urlSpan.getURL().contains("wucai://wucai.router.real-name")){//实名认证
                    // Users who already passed verification get a toast instead of the real-name
                    // event.
                    if(WCAuthHelper.isSuccessRealNameAuth()){//已通过，toast提示
                        ToastUtils.showShort("已实名认证!");
                    }else {
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                    }
                }else{
                    // Any exception while building or starting the route is printed, and the tap
                    // has no other effect.
                    try {
                        LogUtil.d("wcchat 跳转地址链接：{}", urlSpan.getURL());
                        Router.createStationWithUri(urlSpan.getURL())
                                .start(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flag);
    }

}
