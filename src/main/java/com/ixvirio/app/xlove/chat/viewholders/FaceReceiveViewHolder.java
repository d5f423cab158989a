/*
 * Gives FaceViewHolder's image binding the item_wc_chat_receive_face layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

/**
 * FaceReceiveViewHolder
 */
public class FaceReceiveViewHolder extends FaceViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_receive_face;
    }

}
