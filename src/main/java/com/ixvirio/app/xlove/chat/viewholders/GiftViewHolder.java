/*
 * Binds a gift message's icon, name and count views after BaseViewHolder's shared setup, so the
 * receive and send subclasses only choose the layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;

/**
 * GiftViewHolder
 */
public abstract class GiftViewHolder extends BaseViewHolder {

    public ImageView mGiftIcon;
    public TextView mGiftName;
    public TextView mGiftCount;
    public ViewGroup mContent;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mGiftIcon = view.findViewById(R.id.gift_icon);
        mGiftName = view.findViewById(R.id.gift_name);
        mGiftCount = view.findViewById(R.id.gift_count);
        // This is the same R.id.content view that carries the shared listeners, so the layout must
        // make it a ViewGroup.
        mContent = view.findViewById(R.id.content);
    }
}
