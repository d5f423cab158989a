// Stand-in for MobTools' ResHelper (com.mob.tools.utils): looks up resource ids by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    /** The id of the string resource NAME in the app's package, or 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
