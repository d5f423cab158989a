package com.ixvirio.app.classes.common.webview;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.AndroidUtils;

class SaveSuccessRunnable implements Runnable {
    final WebGameActivity activity;

    SaveSuccessRunnable(final WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBlockLoading();
        AndroidUtils.showToast(activity.getApplicationContext(), R.string.save_success);
    }
}
