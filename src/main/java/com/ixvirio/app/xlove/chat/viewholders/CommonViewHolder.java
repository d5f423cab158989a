/*
 * Looks up the views that chat item layouts share: the timestamp, the avatar, the message content
 * view and the whole-item layout. BaseViewHolder creates one per holder and calls this initView on
 * the item view. Any field stays null when the layout lacks its id.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.ixvirio.app.R;
import com.ixvirio.recycleradapter.AbsViewHolder;

/**
 * CommonViewHolder
 */
public class CommonViewHolder extends AbsViewHolder {

    public TextView tv_time;
    public ImageView iv_avatar;
    public View content;
    public View contentView;

    @Override
    @CallSuper
    protected void initView(View view) {
        tv_time = view.findViewById(R.id.tv_time);
        iv_avatar = view.findViewById(R.id.iv_msg_avatar);
        content = view.findViewById(R.id.content);
        contentView=view.findViewById(R.id.itemWholeLayout);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
