/*
 * Caches the parent view and icon ImageView of one emoji cell so that a recycled row skips
 * repeated lookups.
 */
package com.ixvirio.app.xlove.party.chat.faceviewpager;

import android.view.View;
import android.widget.ImageView;

import com.ixvirio.app.R;

public class FaceHolder {
    public View ll_parent = null;
    public ImageView iv_icon = null;

    public FaceHolder(View v) {
        ll_parent = v.findViewById(R.id.ll_faceParent);
        iv_icon = v.findViewById(R.id.face_image_imageView);
    }
}
