/*
 * Maps Glide's request callbacks onto three hooks, started, failed and complete, each run on the
 * main thread: directly when the caller is already on it, otherwise posted through the app's
 * main-thread executor.
 */
package com.dorrotro.common.glide.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ThreadUtils;

public class SimpleLoadingListener<T> extends SimpleRequestListener<T> {

    public SimpleLoadingListener() {
        // On the main thread the started hook runs inside this constructor, before any subclass
        // constructor body has set its fields.
        if (ThreadUtils.isMainThread()) {
            onLoadingStarted();
        } else {
            //运行在主线程
            AppTools.getAppExecutors().mainThread().execute(() -> onLoadingStarted());
        }
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if (ThreadUtils.isMainThread()) {
            onLoadingFailed(e);
        } else {
            //运行在主线程
            AppTools.getAppExecutors().mainThread().execute(() -> onLoadingFailed(e));
        }
        // The hook may only be posted, so it can still be pending when this returns; the parent
        // returns false, letting Glide go on to the target.
        return super.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        if (ThreadUtils.isMainThread()) {
            onLoadingComplete(resource);
        } else {
            //运行在主线程
            AppTools.getAppExecutors().mainThread().execute(() -> onLoadingComplete(resource));
        }
        // Same false result as the failure path, so the target still receives the resource.
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }


    /**
     * 开始加载
     */
    public void onLoadingStarted() {
        LogUtil.d("onLoadingStarted");
    }

    /**
     * 加载失败
     *
     * @param e
     */
    public void onLoadingFailed(Exception e) {
        LogUtil.e("onLoadingFailed:{}", e.getMessage());
    }

    public void onLoadingComplete(T source) {
        LogUtil.d("onLoadingComplete:{}", source);
    }
}
