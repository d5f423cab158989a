/*
 * Binds a received call-message item after BaseViewHolder's shared setup: its timestamp, the other
 * party's avatar and type icon, the message text and the content view. Subclasses only choose the
 * layout.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeImageView;

public abstract class AudioViewHolderMeReceive extends BaseViewHolder{


    public ConstraintLayout cstl_root;
    public TextView tv_time;
    public ShapeImageView iv_avatar_ta;
    public ImageView iv_type_ta;
    public TextView tv_content_ta;
    public View content;

    @Override
    protected void initView(View view) {
        super.initView(view);
        cstl_root = view.findViewById(R.id.cstl_root);
        tv_time = view.findViewById(R.id.tv_time);
        iv_avatar_ta = view.findViewById(R.id.iv_avatar_ta);
        iv_type_ta = view.findViewById(R.id.iv_type_ta);
        tv_content_ta = view.findViewById(R.id.tv_content_ta);
        // This is the same R.id.content view that CommonViewHolder binds, so it already carries
        // the tap and long-press listeners set in super.initView.
        content = view.findViewById(R.id.content);
    }
}
