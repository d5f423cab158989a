/*
 * Fixes AudioMessageMeSend's holder type to AudioVoiceViewHolderMeSend and names it in
 * BindViewHolder; all binding is inherited.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.AudioVoiceViewHolderMeSend;
import com.ixvirio.recycleradapter.BindViewHolder;

@BindViewHolder(viewHolder = AudioVoiceViewHolderMeSend.class)
public class AudioVoiceMessageMeSend extends AudioMessageMeSend<AudioVoiceViewHolderMeSend> {

}
