/*
 * Gives VoiceViewHolder the item_wc_chat_send_voice layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

/**
 * VoiceSendViewHolder
 */
public class VoiceSendViewHolder extends VoiceViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_send_voice;
    }
}
