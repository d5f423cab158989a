/*
 * Opens a screen from a routing URL and tags the source as forum. It also finds a named method's
 * parameter types through reflection.
 */
package com.ixvirio.app.feature.forum.utils;

import android.content.Context;

import com.dorrotro.common.router.Router;

import java.lang.reflect.Method;

public class ForumUtils {

    public static void jumpToActivityByProtocol(Context ctx, String url) {
        // Any exception from routing is printed and swallowed, so a bad URL leaves the caller on
        // the current screen.
        try {
            Router.createStationWithUri(url)
                    .setFrom("forum")
                    .start(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the parameter types of the last declared method with that name, or null when none
     * matches.
     */
    private static Class[] getParamTypes(Class cls, String mName) {
        Class[] cs = null;
        Method[] mtd = cls.getDeclaredMethods();
        for (int i = 0; i < mtd.length; i++) {
            if (mtd[ i ].getName().equals(mName)) {
                cs = mtd[ i ].getParameterTypes();
            }
        }
        return cs;
    }
}
