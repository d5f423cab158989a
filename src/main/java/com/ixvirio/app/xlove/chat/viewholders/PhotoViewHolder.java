/*
 * Binds a photo message's image, failure marker, progress view and FrameLayout container after
 * BaseViewHolder's shared setup. The receive and send subclasses only choose the layout, and any
 * view missing from that layout stays null.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.ProgressView;

/**
 * PhotoViewHolder
 */
public abstract class PhotoViewHolder extends BaseViewHolder {

    public ImageView mIvPhotoView;
    public ImageView mFailView;
    public ProgressView mProgressView;
    public FrameLayout mPhotoContainer;
    @Override
    protected void initView(View view) {
        super.initView(view);
        mIvPhotoView = view.findViewById(R.id.iv_photo);
        mPhotoContainer=view.findViewById(R.id.mfl_content);
        mFailView=view.findViewById(R.id.iv_failed);
        mProgressView=view.findViewById(R.id.progressView);
    }
}
