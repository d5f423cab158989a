/*
 * Renders a call-record chat item (message type 12) in a two-sided layout, choosing the side by
 * whether the logged-in user placed the call. onBindViewHolder first lets BaseMessage do the
 * shared work. It then collapses the item when the message's hide value equals the current uid,
 * and otherwise hands off to setData. setData parses the message content as JSON into an
 * AudioCallPushContentEntity and loads the peer avatar. It then shows either the call duration or
 * a failure reason on the active side and hides the other side's views.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.utils.AudioStatusUtils;
import com.ixvirio.app.xlove.chat.viewholders.AudioViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

public class AudioMessage<T extends AudioViewHolder> extends BaseMessage<T> {

    /**
     * Holds the entity parsed on the most recent bind; every setData call overwrites it, so it
     * reflects only the last item bound.
     */
    private AudioCallPushContentEntity audioCallPushContentEntity;

    @Override
    public void onBindViewHolder(Context context, T viewHolder, MessageModel messageModel, int
            position, AbsRegisterRecyclerViewAdapter<T> viewAdapter, List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, messageModel, position, viewAdapter, payloads);

        LogUtil.e("AudioMessage:onBindViewHolder:" + messageModel.toString());

        // Only type 12 messages fill the call views; for any other type the holder keeps whatever
        // the base bind and earlier binds left.
        if (messageModel.getMessageObject().getMsgType() == 12) {
            int uid = AccountManager.getAccount().getUid();
            // Max height 0 together with GONE collapses the row. The else branch restores
            // Integer.MAX_VALUE because holders are recycled, and a row collapsed earlier would
            // otherwise keep zero height.
            if (messageModel.getMessageObject().getHide() == uid) {
                viewHolder.cstl_root.setVisibility(View.GONE);
                viewHolder.cstl_root.setMaxHeight(0);
            } else {
                viewHolder.cstl_root.setVisibility(View.VISIBLE);
                viewHolder.cstl_root.setMaxHeight(Integer.MAX_VALUE);
                setData(context, viewHolder, messageModel, uid);
            }
        }
    }

    private void setData(Context context, T viewHolder, MessageModel messageModel, int loginUid) {
        String content = messageModel.getMessageObject().getContent();
        LogUtil.d("AudioVoiceMessage2021-2:" + messageModel.toString());
        // Parses the raw content string as JSON; a null result skips every view update below.
        audioCallPushContentEntity = AppTools.getGson().fromJson(content, AudioCallPushContentEntity.class);

        if (audioCallPushContentEntity != null) {
            GlideApp.with(context).load(audioCallPushContentEntity.target_ava).circleCrop().into(viewHolder.civ_head_ta);

            int status = audioCallPushContentEntity.status;
            int caller_uid = audioCallPushContentEntity.caller_uid;
            // A caller equal to the logged-in uid selects the right-hand arrow and the "_me"
            // views; any other caller selects the left-hand "_other" views. Each branch sets the
            // opposite side's views to GONE, so a recycled holder never shows both sides.
            if (caller_uid == loginUid) {
                viewHolder.cstl_phone_arrow_right.setVisibility(View.VISIBLE);
                viewHolder.cstl_phone_arrow_left.setVisibility(View.GONE);

                viewHolder.ll_connect_success_other.setVisibility(View.GONE);
                viewHolder.tv_connect_fail_reason_other.setVisibility(View.GONE);
                viewHolder.tv_connect_time_other.setVisibility(View.GONE);

                // Status -1 is the only value that shows the duration text. For example, status 2
                // shows whatever AudioStatusUtils.swith returns for (2, caller_uid, loginUid).
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                if (status == -1) {
                    viewHolder.ll_connect_success_me.setVisibility(View.VISIBLE);
                    viewHolder.tv_connect_fail_reason_me.setVisibility(View.INVISIBLE);

                    viewHolder.tv_connect_time_me.setVisibility(View.VISIBLE);
                    viewHolder.tv_connect_time_me.setText(audioCallPushContentEntity.times);
                } else {
                    viewHolder.ll_connect_success_me.setVisibility(View.INVISIBLE);
                    viewHolder.tv_connect_fail_reason_me.setVisibility(View.VISIBLE);
                    String reason = AudioStatusUtils.swith(status, caller_uid, loginUid);
                    viewHolder.tv_connect_fail_reason_me.setText(reason);
                }

            } else {
                viewHolder.cstl_phone_arrow_left.setVisibility(View.VISIBLE);
                viewHolder.cstl_phone_arrow_right.setVisibility(View.GONE);

                viewHolder.ll_connect_success_me.setVisibility(View.GONE);
                viewHolder.tv_connect_fail_reason_me.setVisibility(View.GONE);
                viewHolder.tv_connect_time_me.setVisibility(View.GONE);

                // Same status rule as the caller branch, applied to the "_other" views.
                if (status == -1) {
                    viewHolder.ll_connect_success_other.setVisibility(View.VISIBLE);
                    viewHolder.tv_connect_fail_reason_other.setVisibility(View.INVISIBLE);

                    viewHolder.tv_connect_time_other.setVisibility(View.VISIBLE);
                    viewHolder.tv_connect_time_other.setText(audioCallPushContentEntity.times);
                } else {
                    viewHolder.ll_connect_success_other.setVisibility(View.INVISIBLE);
                    viewHolder.tv_connect_fail_reason_other.setVisibility(View.VISIBLE);
                    String reason = AudioStatusUtils.swith(status, caller_uid, loginUid);
                    viewHolder.tv_connect_fail_reason_other.setText(reason);
                }
            }
        }
    }

}
