/*
 * Gives AudioViewHolderMeSend's bindings the item_wc_audio_chat_me_send layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

public class AudioVoiceViewHolderMeSend  extends AudioViewHolderMeSend{

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_audio_chat_me_send;
    }
}
