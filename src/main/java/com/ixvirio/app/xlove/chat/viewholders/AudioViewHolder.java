/*
 * Binds the views of a call-record chat item on top of BaseViewHolder's shared setup, so
 * subclasses only choose the layout. The layout has two mirrored halves, one for the local user
 * ("me") and one for the other party. Each half has a failure-reason text, a success row and a
 * connect-time text.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeImageView;

public abstract class AudioViewHolder extends BaseViewHolder{


    public ConstraintLayout cstl_root;
    public ConstraintLayout content;
    public ShapeImageView civ_head_ta;
    public ConstraintLayout cstl_phone_arrow_right;
    public TextView tv_connect_fail_reason_me;
    public LinearLayoutCompat ll_connect_success_me;
    public TextView tv_connect_time_me;
    public ConstraintLayout cstl_phone_arrow_left;
    public TextView tv_connect_fail_reason_other;
    public LinearLayoutCompat ll_connect_success_other;
    public TextView tv_connect_time_other;

    @Override
    protected void initView(View view) {
        // Runs first so the shared views and their tap and long-press listeners exist before the
        // call views are looked up.
        super.initView(view);
        cstl_root = view.findViewById(R.id.cstl_root);
        // This is the same R.id.content view that CommonViewHolder binds, so it already carries
        // BaseViewHolder's listeners.
        content = view.findViewById(R.id.content);
        civ_head_ta = view.findViewById(R.id.civ_head_ta);
        cstl_phone_arrow_right = view.findViewById(R.id.cstl_phone_arrow_right);
        tv_connect_fail_reason_me = view.findViewById(R.id.tv_connect_fail_reason_me);
        ll_connect_success_me = view.findViewById(R.id.ll_connect_success_me);
        tv_connect_time_me = view.findViewById(R.id.tv_connect_time_me);
        cstl_phone_arrow_left = view.findViewById(R.id.cstl_phone_arrow_left);
        tv_connect_fail_reason_other = view.findViewById(R.id.tv_connect_fail_reason_other);
        ll_connect_success_other = view.findViewById(R.id.ll_connect_success_other);
        tv_connect_time_other = view.findViewById(R.id.tv_connect_time_other);
    }
}
