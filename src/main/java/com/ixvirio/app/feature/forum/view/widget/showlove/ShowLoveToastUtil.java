package com.ixvirio.app.feature.forum.view.widget.showlove;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the show-love page. One toast is kept and reused, so quick taps replace the
 * text instead of queueing toasts.
 */
public final class ShowLoveToastUtil {
    private static Toast sToast;

    private ShowLoveToastUtil() {
    }

    public static void showTextToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }

    /**
     * Same as showTextToast, for the reward and limit messages.
     */
    public static void showTextToas(Context context, String text) {
        showTextToast(context, text);
    }
}
