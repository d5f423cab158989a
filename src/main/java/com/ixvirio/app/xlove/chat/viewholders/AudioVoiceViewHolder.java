/*
 * Gives AudioViewHolder's call-record bindings the item_wc_chat_audio layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

public class AudioVoiceViewHolder extends AudioViewHolder{

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_audio;
    }
}
