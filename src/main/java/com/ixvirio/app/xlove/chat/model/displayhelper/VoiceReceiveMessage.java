/*
 * Binds received voice rows. After the base binding, the holder draws itself from the message
 * model and the shared VoiceMessageManager, and the bind is logged with its adapter position.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.manager.VoiceMessageManager;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.VoiceReceiveViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

@BindViewHolder(viewHolder = VoiceReceiveViewHolder.class)
public class VoiceReceiveMessage extends VoiceMessage<VoiceReceiveViewHolder> {
  /**
   * Holds the same manager instance passed to the superclass, since the parent keeps its own copy
   * private; it is handed to showData.
   */
  private final VoiceMessageManager voiceMessageManager;

  public VoiceReceiveMessage(VoiceMessageManager voiceMessageManager) {
    super(voiceMessageManager);
    this.voiceMessageManager = voiceMessageManager;
  }

  @Override
  public void onBindViewHolder(Context context, VoiceReceiveViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<VoiceReceiveViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
    super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
    // false is passed for received rows; VoiceSendMessage passes true in the same call.
    holder.showData(false, messageModel, voiceMessageManager);
    LogUtil.d("onBindViewHolder messageModel={} displayPos={}", messageModel,position);
  }
}
