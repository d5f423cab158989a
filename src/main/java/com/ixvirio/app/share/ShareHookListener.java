package com.ixvirio.app.share;

import android.app.Activity;

/**
 * Called when a share begins, with the activity it starts from and the platform key.
 */
public interface ShareHookListener {
    /**
     * 开始分享的回调
     *
     * @param activity
     * @param platform
     */
    void onShare(Activity activity, String platform);
}
