package com.ixvirio.app.feature.forum.view.widget.showlove;

import android.content.Context;

/**
 * Sizes of the show-love card stack: how many cards show, and how far each lower card is shrunk
 * and moved down. initConfig works out the offset for the screen's density.
 */
public final class LayoutConfig {
    public static int MAX_SHOW_COUNT = 3;
    public static float SCALE_GAP = 0.05f;
    public static int TRANS_Y_GAP;

    private LayoutConfig() {
    }

    public static void initConfig(Context context) {
        TRANS_Y_GAP = (int) (12 * context.getResources().getDisplayMetrics().density);
    }
}
