/*
 * Gives AudioViewHolderMeReceive's bindings the item_wc_audio_chat_me_receive layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

public class AudioVoiceViewHolderMeReceive extends AudioViewHolderMeReceive{

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_audio_chat_me_receive;
    }
}
