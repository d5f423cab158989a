package com.ixvirio.app.classes.common.webview;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.AndroidUtils;

class SaveFailedRunnable implements Runnable {
    final WebGameActivity activity;

    SaveFailedRunnable(final WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBlockLoading();
        AndroidUtils.showToast(activity.getApplicationContext(), R.string.save_failed);
    }
}
