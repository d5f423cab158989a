/*
 * Base class of the share targets. Subclasses call share() first to send onShareStart and store
 * the listener, and the ShareSDK callbacks below then relay the outcome to that stored listener.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

import java.util.HashMap;

/**
 * 第三方分享 操作
 *
 */
public abstract class SharePlatform implements PlatformActionListener {
    /**
     * Set in share() and possibly null, so each callback checks it before use.
     */
    protected PlatformShareActionListener mListener;
    /**
     * Given once in the constructor and read by subclasses; SinaWeiboSharePlatform may write a new
     * image URL into it.
     */
    protected final ShareInfo mShareInfo;

    public SharePlatform(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
    }

    public void share(Context context, PlatformShareActionListener listener) {
        if (listener != null) {
            listener.onShareStart(mShareInfo.getPlatform());
        }
        mListener = listener;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.d("platform = {} i = {}", platform.getName(), i);
        // Reports mShareInfo's platform code, not the SDK platform's name, which is only logged.
        if (null != mListener) {
            mListener.onShareComplete(mShareInfo.getPlatform());
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.d("platform = {} i = {} error = {}", platform.getName(), i, throwable);
        if (null != mListener) {
            mListener.onShareError(mShareInfo.getPlatform());
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.d("platform = {} i = {}", platform.getName(), i);
        if (null != mListener) {
            mListener.onShareCancel(mShareInfo.getPlatform());
        }
    }
}
