/*
 * Shared voice-row helper that ties each holder's playback listener to the VoiceMessageManager
 * while the row is attached.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.manager.VoiceMessageManager;
import com.ixvirio.app.xlove.chat.viewholders.VoiceViewHolder;

public class VoiceMessage<T extends VoiceViewHolder> extends BaseMessage<T> {
    private VoiceMessageManager voiceMessageManager;

    public VoiceMessage(VoiceMessageManager voiceMessageManager) {
        this.voiceMessageManager = voiceMessageManager;
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        // Registration here and removal on detach must stay paired, so detached holders stop
        // receiving playback callbacks.
        voiceMessageManager.registerPlayListener(holder.getVoiceMessageListener());
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        voiceMessageManager.unregisterPlayListener(holder.getVoiceMessageListener());
    }

}
