/*
 * Binds sent voice rows. After the base binding, the holder renders the message with the flag set
 * to true and the shared VoiceMessageManager. Listener registration on attach and detach is
 * inherited from VoiceMessage.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvirio.app.xlove.chat.manager.VoiceMessageManager;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.VoiceSendViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

@BindViewHolder(viewHolder = VoiceSendViewHolder.class)
public class VoiceSendMessage extends VoiceMessage<VoiceSendViewHolder> {
  /**
   * Holds the same manager given to the superclass, because the parent's field is private and
   * showData needs it.
   */
  private final VoiceMessageManager voiceMessageManager;

  public VoiceSendMessage(VoiceMessageManager voiceMessageManager) {
    super(voiceMessageManager);
    this.voiceMessageManager = voiceMessageManager;
  }

  @Override
  public void onBindViewHolder(Context context, VoiceSendViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<VoiceSendViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
    super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
    // true here, where VoiceReceiveMessage passes false for the same holder call.
    holder.showData(true,messageModel,voiceMessageManager);
  }
}
