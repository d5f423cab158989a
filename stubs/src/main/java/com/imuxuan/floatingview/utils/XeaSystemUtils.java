// Stand-in for FloatingView (com.imuxuan.floatingview), not served by a reachable registry:
// the system measure a floating view needs.
package com.imuxuan.floatingview.utils;

import android.content.Context;

public class XeaSystemUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
