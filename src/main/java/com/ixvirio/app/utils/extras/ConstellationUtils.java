/*
 * Maps a month and day to an entry of the common_constellation string array.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;

public class ConstellationUtils {
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String getConstellation(Context context, int month, int day) {
        String[] constellationArr = context.getResources().getStringArray(R.array.common_constellation);
        // month runs 1 to 12 and dayArr holds each month's cutoff day. March 20 picks index 2 and
        // March 21 picks index 3. From December 22 on, index 12 is read, so the array needs 13
        // entries.
        return day < dayArr[month - 1] ? constellationArr[month - 1] : constellationArr[month];
    }
}
