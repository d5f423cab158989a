/*
 * A Runnable holding the UI steps for a failed save. It can be built from a WebGameActivity or a
 * WebViewActivity, and both are kept as their shared StreetPayBaseActivity type.
 */
package com.ixvirio.app.classes.common.webview;

import com.ixvirio.app.R;
import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;
import com.ixvirio.app.utils.extras.AndroidUtils;

/**
 * Clears the blocking loader, then reports that the save failed.
 */
class SaveFailedRunnable implements Runnable {
    final StreetPayBaseActivity activity;

    SaveFailedRunnable(final WebGameActivity activity) {
        this.activity = activity;
    }

    SaveFailedRunnable(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        activity.hideBlockLoading();
        // The toast uses the application context rather than the activity.
        AndroidUtils.showToast(activity.getApplicationContext(), R.string.save_failed);
    }
}
