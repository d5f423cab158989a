/*
 * Fixes AudioMessageMeReceive's holder type to AudioVoiceViewHolderMeReceive and names that holder
 * in BindViewHolder; all binding is inherited.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.AudioVoiceViewHolderMeReceive;
import com.ixvirio.recycleradapter.BindViewHolder;

@BindViewHolder(viewHolder = AudioVoiceViewHolderMeReceive.class)
public class AudioVoiceMessageMeReceive extends AudioMessageMeReceive<AudioVoiceViewHolderMeReceive> {

}
