/*
 * Fills the sent-side call-record bubble for a type 12 message when the logged-in user placed the
 * call. After BaseMessage's shared bind it collapses the row if the message is hidden for the
 * current uid. Otherwise setData wires the own avatar to open the user's own home page and parses
 * the JSON content. For an outgoing call only, it also loads the contact avatar, picks a call-type
 * icon, writes the duration or failure reason and sets the bubble colour by the profile's gender
 * flag.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.utils.AudioStatusUtils;
import com.ixvirio.app.xlove.chat.viewholders.AudioViewHolderMeSend;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

public class AudioMessageMeSend<T extends AudioViewHolderMeSend> extends BaseMessage<T> {

    /**
     * Glide options shared by every avatar load here, a loading placeholder plus rounded corners
     * of SizeUtils.dp2px(15) pixels; the constructor's local variable shadows this field.
     */
    RequestOptions options;
    private AudioCallPushContentEntity audioCallPushContentEntity;

    public AudioMessageMeSend() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading);
        this.options = options.transform(new RoundedCorners(SizeUtils.dp2px(15.0F)));
    }

    @Override
    public void onBindViewHolder(Context context, T viewHolder, MessageModel messageModel, int
            position, AbsRegisterRecyclerViewAdapter<T> viewAdapter, List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, messageModel, position, viewAdapter, payloads);

        if (messageModel.getMessageObject().getMsgType() == 12) {
            int uid = AccountManager.getAccount().getUid();
            // GONE plus max height 0 collapses a hidden row; the visible branch restores
            // Integer.MAX_VALUE so a recycled holder does not stay collapsed.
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

        // The target id is read from AccountManager at click time, not from the message, so it
        // always points at the logged-in account.
        viewHolder.iv_avatar_me.setOnClickListener(v -> {
            Router.Wucai.createMyHomePageStation().setTargetId(AccountManager.getAccount().getUid()).start(context);
        });

        audioCallPushContentEntity = AppTools.getGson().fromJson(content, AudioCallPushContentEntity.class);

        if (audioCallPushContentEntity != null) {
            int status = audioCallPushContentEntity.status;
            int caller_uid = audioCallPushContentEntity.caller_uid;
            String call_type = audioCallPushContentEntity.call_type;
            // Only outgoing calls are filled; when another user is the caller, the views keep what
            // an earlier bind left.
            if (caller_uid == loginUid) {
                // The avatar comes from the message's contacts model rather than from the parsed
                // entity.
                Glide.with(context).asBitmap().load(messageModel.getContactsModel().getAvatar()).apply(options).into(viewHolder.iv_avatar_me);

                if ("1".equals(call_type)) {
                    viewHolder.iv_type_me.setBackgroundResource(R.drawable.wc_voice_chat_both);
                }
                if ("2".equals(call_type)) {
                    viewHolder.iv_type_me.setBackgroundResource(R.drawable.wc_video_chat_left);
                }

                // Statuses -1, 0 and 1 give "通话时长 " plus times plus a trailing space; other
                // statuses use AudioStatusUtils.swith's text with a trailing space.
                if (status == -1 || status == 0 || status == 1) {
                    viewHolder.tv_content_me.setText("通话时长 " + audioCallPushContentEntity.times + " ");
                } else {
                    String reason = AudioStatusUtils.swith(status, caller_uid, loginUid);
                    viewHolder.tv_content_me.setText(reason + " ");
                }

                // BaseMessage sets a sent-bubble background only for types 1, 3 and 9, so for this
                // type 12 message this line alone picks the colour for this holder's content view.
                viewHolder.content.setBackgroundResource(WCProfileDataHelper.isMale() ? R.drawable.bg_wc_chat_send_man : R.drawable.bg_wc_chat_send_women);
            }
        }
    }

}
