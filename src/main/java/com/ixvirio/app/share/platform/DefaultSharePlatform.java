/*
 * Handles unknown platform codes: after the base class sends onShareStart, it reports onShareError
 * at once, but only when a listener was given.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

public class DefaultSharePlatform extends SharePlatform {
    public DefaultSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);
        if(null != mListener){
            mListener.onShareError(mShareInfo.getPlatform());
        }
    }
}
