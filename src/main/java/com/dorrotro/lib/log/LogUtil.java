/*
 * Static pass-through layer over Logger: each e, w, d, i, v, wtf, json and xml overload forwards
 * its arguments unchanged to the Logger method of the same shape, so output depends on whatever
 * printer Logger currently holds. Only the JSONObject variant adds logic of its own, checking and
 * converting the object before handing it on.
 */
package com.dorrotro.lib.log;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 日志工具
 */
public final class LogUtil {

    public static void e(String message, Object... args) {
        Logger.e(message, args);
    }

    /**
     * The isLog flag becomes Logger's isShow argument; what it does is decided by the printer, not
     * here.
     */
    public static void e(boolean isLog, String message, Object... args) {
        Logger.e(isLog, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, message, args);
    }

    public static void e(boolean isLog, Throwable throwable, String message, Object... args) {
        Logger.e(isLog, throwable, message, args);
    }

    public static void w(String message, Object... args) {
        Logger.w(message, args);
    }

    public static void w(boolean isLog, String message, Object... args) {
        Logger.w(isLog, message, args);
    }

    public static void d(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void d(boolean isLog, String message, Object... args) {
        Logger.d(isLog, message, args);
    }

    public static void i(String message, Object... args) {
        Logger.i(message, args);
    }

    public static void i(boolean isLog, String message, Object... args) {
        Logger.i(isLog, message, args);
    }

    public static void v(String message, Object... args) {
        Logger.v(message, args);
    }

    public static void v(boolean isLog, String message, Object... args) {
        Logger.v(isLog, message, args);
    }

    public static void wtf(String message, Object... args) {
        Logger.wtf(message, args);
    }

    public static void wtf(Throwable throwable) {
        Logger.wtf(throwable);
    }

    public static void wtf(boolean isLog, String message, Object... args) {
        Logger.wtf(isLog, message, args);
    }

    public static void wtf(boolean isLog, Throwable throwable) {
        Logger.wtf(isLog, throwable);
    }

    public static void wtf(boolean isLog, Throwable throwable, String message, Object... args) {
        Logger.wtf(isLog, throwable, message, args);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    /**
     * Returns without logging when the object is null or its toString form is empty; otherwise the
     * serialised text goes to Logger.json.
     */
    public static void json(JSONObject jsonObject) {
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return;
        }
        Logger.json(jsonObject.toString());
    }

    public static void xml(String xml) {
        Logger.xml(xml);
    }
}
