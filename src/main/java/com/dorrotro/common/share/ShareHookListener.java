/*
 * Callback interface with one method taking an activity and a platform name.
 */
package com.dorrotro.common.share;

import android.app.Activity;

public interface ShareHookListener {
    void onShare(Activity activity, String platform);
}
