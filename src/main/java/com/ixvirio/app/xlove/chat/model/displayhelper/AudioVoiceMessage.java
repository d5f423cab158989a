/*
 * Binds AudioMessage's logic to the AudioVoiceViewHolder layout through the BindViewHolder
 * annotation, without adding behaviour.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.AudioVoiceViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

@BindViewHolder(viewHolder = AudioVoiceViewHolder.class)
public class AudioVoiceMessage extends AudioMessage<AudioVoiceViewHolder> {

}
