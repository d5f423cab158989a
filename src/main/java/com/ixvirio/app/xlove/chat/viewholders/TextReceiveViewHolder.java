/*
 * Gives TextViewHolder's bindings the item_wc_chat_receive_text layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

/**
 * TextReceiveViewHolder
 */
public class TextReceiveViewHolder extends TextViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_receive_text;
    }

}
