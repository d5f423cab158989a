/*
 * Holds the views of one expression cell, found once per inflated view and stored in its tag by
 * the adapter.
 */
package com.ixvirio.app.xlove.party.chat.expviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;

public class ExpressionHolder {
    public View ll_parent = null;
    public ImageView iv_icon = null;
    public TextView tv_name = null;

    public ExpressionHolder(View view) {
        ll_parent = view.findViewById(R.id.ll_expParent);
        iv_icon = view.findViewById(R.id.exp_image_imageView);
        tv_name = view.findViewById(R.id.exp_text_textView);

    }
}
