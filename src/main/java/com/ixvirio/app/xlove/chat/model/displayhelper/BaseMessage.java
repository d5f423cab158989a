/*
 * Holds the binding work shared by every chat-message helper: it colours own bubbles by gender,
 * decides whether to show a time header, hides messages marked hidden for the current user, loads
 * the contact avatar and draws the send-state indicator. A full bind with empty payloads runs all
 * of it, while a partial bind with a Bundle payload only refreshes the send state. Subclasses must
 * call super first because it stores the context in mContext, which the send-state code later uses
 * to load drawables.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.manager.WuCaiIMClient;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;
import com.ixvirio.app.xlove.chat.viewholders.BaseViewHolder;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.DisplayItemHelper;

import java.util.List;

/**
 * 消息视图展示控制类
 */
public abstract class BaseMessage<T extends BaseViewHolder> extends DisplayItemHelper<T, MessageModel> {
    /**
     * Largest gap between this message's date and the previous one's, in the units getDate
     * returns, at which both still share one time header.
     */
    public static final long TIME_GROUP_DURATION = 60;
    /**
     * Bundle key that a partial rebind checks before refreshing the send state.
     */
    public static final String KEY_SEND_STATE_CHANGED = "key_send_state";
    public static final String KEY_READ_STATE_CHANGED = "key_send_state";
    /**
     * Context from the latest bind; setOrUpdateSendState reads it for drawables, so it must be set
     * before that call.
     */
    private Context mContext;

    @CallSuper
    @Override
    public void onBindViewHolder(Context context, T viewHolder, MessageModel messageModel, int
            position, AbsRegisterRecyclerViewAdapter<T> viewAdapter, List<Object> payloads) {
        mContext = context;
        viewHolder.setMessageModel(messageModel);

        if (messageModel.isMine()) {
            // Only own messages of types 1, 3 and 9 get the gendered sent background here; other
            // types leave it to their subclass.
            if (messageModel.getMessageObject().getMsgType() == 1 ||
                    messageModel.getMessageObject().getMsgType() == 3 ||
                    messageModel.getMessageObject().getMsgType() == 9) {
                if (WCProfileDataHelper.isMale()) {
                    viewHolder.getCommonViewHolder().content.setBackgroundResource(R.drawable.bg_wc_chat_send_man);
                } else {
                    viewHolder.getCommonViewHolder().content.setBackgroundResource(R.drawable.bg_wc_chat_send_women);
                }

            }
        }

        // An empty payload list means a full bind; otherwise the first payload is read as a Bundle
        // of changed keys.
        if (payloads.isEmpty()) {

            //展示时间分组 上条消息
            long preGrandDate = messageModel.getPreMessageModel() == null ? 0 : (messageModel
                    .getMessageObject().getDate() - messageModel.getPreMessageModel().getMessageObject().getDate());

            long tmpTimes = messageModel
                    .getPreMessageModel() != null ? preGrandDate : 0;
            if (messageModel
                    .getPreMessageModel() != null && (tmpTimes) <= TIME_GROUP_DURATION) {
                viewHolder.getCommonViewHolder().tv_time.setVisibility(View.GONE);
            } else {
                viewHolder.getCommonViewHolder().tv_time.setText(WCTimeUtils.timestampFormat4Msg(messageModel
                        .getMessageObject().getDate()));
                viewHolder.getCommonViewHolder().tv_time.setVisibility(View.VISIBLE);
            }

            // Hides only the content view; the time header is decided separately, so a hidden
            // message can still show its time.
            if (messageModel.getMessageObject().getHide() == AccountManager.getAccount().getUid()) {
                LogUtil.d("wcchat 隐藏消息：{} {}", messageModel.getMessageObject().getMsgType(), messageModel
                        .getMessageObject().getSeq());
                viewHolder.getCommonViewHolder().contentView.setVisibility(View.GONE);
            } else {
                viewHolder.getCommonViewHolder().contentView.setVisibility(View.VISIBLE);
            }

            // The avatar view may be absent, hence the null check. The image URL is sized to the
            // view's measured width and height, with one placeholder for loading and for error.
            if (null != messageModel && null != messageModel.getContactsModel() && viewHolder.getCommonViewHolder().iv_avatar !=
                    null) {
                GlideApp.with(viewHolder.getCommonViewHolder().iv_avatar.getContext())
                        .load(new GlideUriBuilder(ImageTools.getImageUrl(messageModel.getContactsModel().getAvatar(),
                                SizeUtils.getMeasuredWidth(viewHolder.getCommonViewHolder().iv_avatar),
                                SizeUtils.getMeasuredHeight(viewHolder.getCommonViewHolder().iv_avatar)), false)
                                .build())
                        .placeholder(R.drawable.wc_item_chat_avatar)
                        .error(R.drawable.wc_item_chat_avatar)
                        .into(viewHolder.getCommonViewHolder().iv_avatar);
            }

            //状态更新
            setOrUpdateSendState(viewHolder, messageModel);
        } else {
            // Only the first payload is read, and it must be a Bundle; time, visibility and avatar
            // are not refreshed on this path.
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey(KEY_SEND_STATE_CHANGED)) {
                setOrUpdateSendState(viewHolder, messageModel);
            }
        }
    }

    /**
     * Runs only for own messages whose send holder has both indicator views. Both views are reset
     * to GONE first, so a recycled holder drops any old indicator before the state picks at most
     * one to show.
     */
    private void setOrUpdateSendState(T viewHolder, MessageModel messageModel) {
        if (messageModel.isMine() && viewHolder.getSendViewHolder().sending != null && viewHolder.getSendViewHolder()
                .failed != null) {
            viewHolder.getSendViewHolder().sending.setVisibility(View.GONE);
            viewHolder.getSendViewHolder().failed.setVisibility(View.GONE);

            // State 1 shows the sending view, and states 2 and 5 share the resend branch by
            // fall-through. State 3 marks the message read for every type except 3, state 4 marks
            // it read only for type 3, and other values leave both views hidden.
            switch (messageModel.getMessageObject().getSendState()) {
                case 1:
                    //正在发送
                    viewHolder.getSendViewHolder().sending.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //发送失败
                case 5:
                    // The listener is attached in both states but rereads the send state at click
                    // time and returns when it is 5, so state 5 shows the resend label yet does
                    // not resend from here.
                    viewHolder.getSendViewHolder().failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新发送消息
                            WCMessageObject messageObject = messageModel.getMessageObject();
                            int sendState = messageObject.getSendState();
                            LogUtil.d("ming 违规sendState：" + sendState);
                            if (sendState == 5) {
                                return;
                            }

                            // Types 1 and 4 go through sendMessage with the stored id and true; 2,
                            // 3, 5 and 6 go through reSendMediaMessage; any other type does
                            // nothing.
                            switch (messageObject.getMsgType()) {
                                case 1:
                                case 4:
                                    WuCaiIMClient.getInstance().sendMessage(messageObject.getId(), true);
                                    break;
                                case 2:
                                case 3:
                                case 5:
                                case 6:
                                    WuCaiIMClient.getInstance().reSendMediaMessage(messageObject.getId());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    viewHolder.getSendViewHolder().failed.setVisibility(View.VISIBLE);
                    // The failed view serves as both the resend and the read indicator; only its
                    // background and, for a TextView, its label change between states.
                    viewHolder.getSendViewHolder().failed.setBackground(mContext.getResources().getDrawable(R.drawable.shape_re_send));
                    if (viewHolder.getSendViewHolder().failed instanceof TextView) {
                        ((TextView) viewHolder.getSendViewHolder().failed).setText("重发");
                    }
                    break;
                case 3:
                    //已读
                    if (messageModel.getMessageObject().getMsgType() != 3) {
                        viewHolder.getSendViewHolder().failed.setVisibility(View.VISIBLE);
                        viewHolder.getSendViewHolder().failed.setBackground(mContext.getResources().getDrawable(R.drawable.shape_re_send_read));
                        if (viewHolder.getSendViewHolder().failed instanceof TextView) {
                            ((TextView) viewHolder.getSendViewHolder().failed).setText("已读");
                        }
                    }
                    break;
                case 4:
                    //已读
                    if (messageModel.getMessageObject().getMsgType() == 3) {
                        viewHolder.getSendViewHolder().failed.setVisibility(View.VISIBLE);
                        viewHolder.getSendViewHolder().failed.setBackground(mContext.getResources().getDrawable(R.drawable.shape_re_send_read));
                        if (viewHolder.getSendViewHolder().failed instanceof TextView) {
                            ((TextView) viewHolder.getSendViewHolder().failed).setText("已读");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
