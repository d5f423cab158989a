/*
 * Gives PhotoViewHolder's bindings the item_chat_send_photo layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

/**
 * PhotoSendViewHolder
 */
public class PhotoSendViewHolder extends PhotoViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_send_photo;
    }
}
