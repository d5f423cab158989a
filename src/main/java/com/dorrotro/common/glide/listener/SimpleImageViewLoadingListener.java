package com.dorrotro.common.glide.listener;

import android.widget.ImageView;

import com.dorrotro.lib.log.LogUtil;

public class SimpleImageViewLoadingListener<T> extends SimpleLoadingListener<T> {
    private final ImageView imageView;
    private final String url;
    // No initializers: these may be written by a superclass constructor call before this body runs.
    private boolean initialized;
    private boolean startPending;

    /**
     * When constructed on the main thread, the superclass constructor calls onLoadingStarted
     * before these fields are set. The two-argument hook is then deferred until they are set.
     */
    public SimpleImageViewLoadingListener(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
        initialized = true;
        if (startPending) {
            startPending = false;
            onLoadingStarted(imageView, url);
        }
    }

    /**
     * Final overrides keep the superclass logging first, then pass the stored view and url to the
     * overridable hooks.
     */
    @Override
    public final void onLoadingStarted() {
        super.onLoadingStarted();
        if (!initialized) {
            startPending = true;
            return;
        }
        onLoadingStarted(imageView, url);
    }

    public void onLoadingStarted(ImageView imageView, String url){
        LogUtil.d("onLoadingStarted {} {}", imageView, url);
    }

    @Override
    public final void onLoadingComplete(T source) {
        super.onLoadingComplete(source);
        onLoadingComplete(imageView, url, source);
    }

    public void onLoadingComplete(ImageView imageView, String url, T source){
        LogUtil.d("onLoadingComplete {} {} {}", imageView, url, source);
    }

    @Override
    public final void onLoadingFailed(Exception e) {
        super.onLoadingFailed(e);
        onLoadingFailed(imageView, url, e);
    }

    public void onLoadingFailed(ImageView imageView, String url, Exception e){
        LogUtil.d("onLoadingFailed {} {} {}", imageView, url, e.getMessage());
    }
}
