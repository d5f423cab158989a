/*
 * Gives GiftViewHolder's bindings the item_chat_receive_gift layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import com.ixvirio.app.R;

public class GiftReceiveViewHolder extends GiftViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_receive_gift;
    }
}
