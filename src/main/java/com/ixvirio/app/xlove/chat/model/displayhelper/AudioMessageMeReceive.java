/*
 * Fills the received-side call-record bubble for a type 12 message when someone other than the
 * logged-in user placed the call. Binding runs BaseMessage's shared work, then collapses the row
 * if the message is hidden for the current uid, and otherwise calls setData. setData parses the
 * JSON content and wires the avatar to open the caller's home page. It then loads the peer avatar
 * with rounded corners, picks a call-type icon and writes either the duration or a failure reason.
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
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.utils.AudioStatusUtils;
import com.ixvirio.app.xlove.chat.viewholders.AudioViewHolderMeReceive;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

public class AudioMessageMeReceive<T extends AudioViewHolderMeReceive> extends BaseMessage<T> {

    /**
     * Glide options built once per helper, a loading placeholder plus rounded corners of
     * SizeUtils.dp2px(15) pixels, applied to every avatar this helper loads.
     */
    RequestOptions options;
    private AudioCallPushContentEntity audioCallPushContentEntity;

    public AudioMessageMeReceive() {
        // This local variable shadows the field; the field receives the result of transform, so it
        // carries both the placeholder and the corner transform.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading);
        this.options = options.transform(new RoundedCorners(SizeUtils.dp2px(15.0F)));
    }

    @Override
    public void onBindViewHolder(Context context, T viewHolder, MessageModel messageModel, int
            position, AbsRegisterRecyclerViewAdapter<T> viewAdapter, List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, messageModel, position, viewAdapter, payloads);

        LogUtil.e("音视频消息被叫方:onBindViewHolder:" + messageModel.toString());

        if (messageModel.getMessageObject().getMsgType() == 12) {
            int uid = AccountManager.getAccount().getUid();
            // Same collapse rule as the other call helpers: GONE plus max height 0 when hidden,
            // and the visible branch restores Integer.MAX_VALUE for recycled holders.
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

        // The caller id is taken from the entity parsed for this bind.
        final AudioCallPushContentEntity boundEntity = AppTools.getGson().fromJson(content, AudioCallPushContentEntity.class);
        // The listener is replaced on every bind, so a recycled holder opens the home page of the
        // caller in the current row's content.
        viewHolder.iv_avatar_ta.setOnClickListener(v -> {
            Router.Wucai.createMyHomePageStation().setTargetId(boundEntity.caller_uid).start(context);
        });

        LogUtil.d("AudioMessageMeReceive2022-1:" + messageModel.toString());
        audioCallPushContentEntity = boundEntity;

        if (audioCallPushContentEntity != null) {
            int status = audioCallPushContentEntity.status;
            int caller_uid = audioCallPushContentEntity.caller_uid;
            String call_type = audioCallPushContentEntity.call_type;
            // If the logged-in user is the caller, nothing below runs, and avatar, icon and text
            // keep what an earlier bind set.
            if (caller_uid != loginUid) {
                Glide.with(context).asBitmap().load(audioCallPushContentEntity.target_ava).apply(options).into(viewHolder.iv_avatar_ta);
                // Only call_type "1" and "2" set an icon; any other value leaves the previous
                // background in place.
                if ("1".equals(call_type)) {
                    viewHolder.iv_type_ta.setBackgroundResource(R.drawable.wc_voice_chat_both);
                }
                if ("2".equals(call_type)) {
                    viewHolder.iv_type_ta.setBackgroundResource(R.drawable.wc_video_chat_right);
                }

                // Statuses -1, 0 and 1 show " 通话时长 " plus times. Any other status, for example 3,
                // shows a space and the text from AudioStatusUtils.swith(3, caller_uid, loginUid).
                if (status == -1 || status == 0 || status == 1) {
                    viewHolder.tv_content_ta.setText(" 通话时长 " + audioCallPushContentEntity.times);
                } else {
                    String reason = AudioStatusUtils.swith(status, caller_uid, loginUid);
                    viewHolder.tv_content_ta.setText(" " + reason);
                }
            }
        }
    }

}
