/*
 * Caches the parent, icon and name views of one tool cell; the cell keeps the holder in its tag,
 * so a recycled cell skips repeated lookups.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;

public class PlusHolder {
    public View ll_parent = null;
    public ImageView iv_icon = null;
    public TextView tv_name = null;

    public PlusHolder(View v) {
        ll_parent = v.findViewById(R.id.ll_plusParent);
        iv_icon = v.findViewById(R.id.plus_image_imageView);
        tv_name = v.findViewById(R.id.plus_text_textView);
    }
}
