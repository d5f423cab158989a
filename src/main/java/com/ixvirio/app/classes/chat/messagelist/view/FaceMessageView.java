/*
 * Shows a chat message that is a single image, loaded by Glide from a URI into a fixed 120dp
 * square, with a progress indicator stacked underneath until the load finishes. getMsgContentView
 * builds both views, so it must run before setImage or setImageResource, because both of them use
 * mImageView. setImage hides the image behind the indicator and a load listener swaps them back.
 * setImageResource instead shows a local resource at its own size, and setUserType leaves the
 * message body with no background.
 */
package com.ixvirio.app.classes.chat.messagelist.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.ixvirio.app.utils.ScreenUtils;

public class FaceMessageView extends BaseItemView {

    private ImageView mImageView;
    private ProgressGifView mProgressView;

    public FaceMessageView(Context context) {
        super(context);
    }

    @Override
    public View getMsgContentView() {
        RelativeLayout layout = new RelativeLayout(getContext());
        mProgressView = new ProgressGifView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(120), ScreenUtils.dip2px(120));
        mImageView = new ImageView(getContext());
        mImageView.setLayoutParams(params);
        // The progress view is added first, so the image view is drawn above it where the two
        // overlap.
        layout.addView(mProgressView);
        layout.addView(mImageView);
        return layout;
    }

    public void setImage(String uri, int flag) {
        // The size is set again on every call because setImageResource may have switched the view
        // to wrap-content.
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(120), ScreenUtils.dip2px(120)));
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Show the progress indicator until the image has loaded, unless flag is 1
        if (flag != 1) {
            mProgressView.show();
            mImageView.setVisibility(INVISIBLE);
        }
        // When the load completes, the listener hides the indicator and makes the image visible
        // again. This undoes the state set just above.
        GlideApp.with(mImageView.getContext()).load(new GlideUriBuilder(uri).build()).addListener(new SimpleLoadingListener<Drawable>() {
            @Override
            public void onLoadingComplete(Drawable resource) {
                super.onLoadingComplete(resource);
                mProgressView.hide();
                mImageView.setVisibility(VISIBLE);
            }
        }).defaultOptions(uri).into(mImageView);
    }

    @Override
    public void setImageResource(int resId) {
        // A local resource appears at once, so any indicator left over from an earlier setImage is
        // hidden.
        if (mProgressView != null) {
            mProgressView.hide();
        }
        // Replaces the fixed 120dp size; setImage sets it back.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageView.setImageResource(resId);
        mImageView.setLayoutParams(params);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void setUserType(int type) {
        super.setUserType(type);
        // This runs after super, so the body has no background for every user type.
        mMessageBody.setBackgroundDrawable(null);
    }
}
