/*
 * Receive-side helper that binds no views. BaseViewHolder still calls its empty initView for every
 * item.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;

import com.ixvirio.recycleradapter.AbsViewHolder;

public class ReceiveViewHolder extends AbsViewHolder {

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
