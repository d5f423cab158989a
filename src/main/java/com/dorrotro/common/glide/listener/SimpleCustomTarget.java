/*
 * Glide CustomTarget that only logs the loaded resource and clear events and keeps no reference to
 * either.
 */
package com.dorrotro.common.glide.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.lib.log.LogUtil;

/**
 * description：只打印日志的 CustomTarget
 */
public class SimpleCustomTarget<T> extends CustomTarget<T> {
    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        LogUtil.d("resource:{} transition:{}", resource, transition);
    }

    /**
     * Nothing is held from onResourceReady, so there is nothing to release when Glide clears this
     * target.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        LogUtil.d("placeholder:{}", placeholder);
    }
}
