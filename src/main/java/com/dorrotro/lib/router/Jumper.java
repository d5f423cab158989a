/*
 * Keeps the process-wide route interceptor and the URI parameter parser factory as static state,
 * and acts as the gate that Station launches pass through before any activity is started.
 */
package com.dorrotro.lib.router;

import android.os.Bundle;

import com.dorrotro.lib.router.uriparam.UriParamsParserFactory;

public class Jumper {

    private static StationInterpolator staticInterpolator;
    private static UriParamsParserFactory staticUriParamsParserFactory;

    /**
     * start站点
     */
    public static boolean start(Object object, Station station, int requestCode, Bundle options) {
        // An interceptor that returns true consumes the jump: false is returned and startJump
        // never runs. With no interceptor, or one that returns false, the station launches itself
        // and its own result is returned.
        if (staticInterpolator != null && staticInterpolator.start(object, station, requestCode)) {
            return false;
        } else {
            return station.startJump(object,requestCode, options);
        }
    }

    /**
     * 设置全局站点拦截器
     */
    public static void setInterpolator(StationInterpolator interpolator) {
        staticInterpolator = interpolator;
    }

    /**
     * 设置动态参数解析器工厂
     */
    public static void setUriParamsParserFactory(UriParamsParserFactory factory) {
        staticUriParamsParserFactory = factory;
    }


    public static UriParamsParserFactory getStaticUriParamsParserFactory() {
        return staticUriParamsParserFactory;
    }

    /**
     * Writes the same static field as setUriParamsParserFactory.
     */
    public static void setStaticUriParamsParserFactory(UriParamsParserFactory staticUriParamsParserFactory) {
        Jumper.staticUriParamsParserFactory = staticUriParamsParserFactory;
    }

    public static StationInterpolator getInterpolator() {
        return staticInterpolator;
    }
}
