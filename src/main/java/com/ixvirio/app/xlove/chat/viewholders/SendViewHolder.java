/*
 * Finds the sending indicator and send-failed marker of an item. Both stay null when the layout
 * lacks those ids.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;

import com.ixvirio.app.R;
import com.ixvirio.recycleradapter.AbsViewHolder;

/**
 * SendViewHolder
 */
public class SendViewHolder extends AbsViewHolder {

    public View sending;
    public View failed;

    @Override
    protected void initView(View view) {
        sending = view.findViewById(R.id.msg_sending);
        failed = view.findViewById(R.id.msg_failed);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
