package com.ixvirio.app.classes.common.webview;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.AndroidUtils;

/**
 * Clears the blocking loader, then reports that the save failed.
 */
class SaveFailedRunnable implements Runnable {

    final WebViewActivity webViewActivity;

    SaveFailedRunnable(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void run() {
        webViewActivity.hideBlockLoading();
        AndroidUtils.showToast(webViewActivity.getApplicationContext(), R.string.save_failed);
    }
}
