/*
 * Glide RequestListener that logs every argument of both callbacks and handles neither.
 */
package com.dorrotro.common.glide.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorrotro.lib.log.LogUtil;

public class SimpleRequestListener<T> implements RequestListener<T> {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        LogUtil.d("GlideException:{} model:{} target:{} isFirstResource:{}",e, model, target, isFirstResource);
        // Returning false leaves the failure unhandled, so Glide still calls the target's
        // onLoadFailed and shows any error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        LogUtil.d("resource:{} model:{} target:{} dataSource:{} isFirstResource:{}", resource, model, target, dataSource, isFirstResource);
        // False here likewise lets Glide pass the resource on to the target's onResourceReady as
        // usual.
        return false;
    }
}
