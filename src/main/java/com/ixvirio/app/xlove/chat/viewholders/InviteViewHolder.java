/*
 * Binds an invite message's text, button and re_content container after BaseViewHolder's shared
 * setup. The receive and send subclasses only choose the layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.app.R;

public abstract class InviteViewHolder extends BaseViewHolder {

    public TextView mTvContent;
    public TextView mTvBtn;
    public ViewGroup mContentView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvContent=view.findViewById(R.id.tv_content);
        mTvBtn=view.findViewById(R.id.tv_btn);
        mContentView=view.findViewById(R.id.re_content);
    }
}
