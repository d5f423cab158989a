/*
 * Binds the face image from R.id.content, the view BaseViewHolder has already given tap and
 * long-press listeners. That view must be an ImageView.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.ixvirio.app.R;

public abstract class FaceViewHolder extends BaseViewHolder {

    public ImageView mIvFaceView;
    @Override
    protected void initView(View view) {
        super.initView(view);
        mIvFaceView = view.findViewById(R.id.content);
    }


}
