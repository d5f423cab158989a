/*
 * Holds one static Printer and forwards every log call to it, so the level, console printing and
 * writing behaviour all come from the LoggerOptions used to build that printer. A default printer
 * is built when the class loads, so logging works before any init call. init swaps in a new
 * printer, and every call made after the swap goes to the new one.
 */
package com.dorrotro.lib.log;

import android.util.Log;

import com.dorrotro.lib.log.printer.LoggerOptions;
import com.dorrotro.lib.log.printer.Printer;
import com.dorrotro.lib.log.printer.PrinterFactory;

/**
 * 日志输出
 */
public final class Logger {
    /**
     * Built from unchanged builder defaults with no tag argument, so the tag is whatever
     * PrinterFactory's one-argument overload picks until init runs.
     */
    private static Printer printer = PrinterFactory.createPrinter(new LoggerOptions.Builder().build());

    private Logger() {
    }

    public static void init(LoggerOptions options) {
        // Uses the fixed tag "Android" for every message.
        init("Android", options);
    }

    public static void init(String tag, LoggerOptions options) {
        // Replaces the shared printer; the earlier printer is no longer reached by any method
        // here.
        printer = PrinterFactory.createPrinter(tag, options);
    }

    public static void initDefault(boolean debug) {
        // With debug true the level is VERBOSE and both printEnable and writeEnable are on; with
        // debug false the level is Log.ERROR and both are off.
        init("Android", new LoggerOptions.Builder()
                .logLevel(debug ? Log.VERBOSE : Log.ERROR)
                .printEnable(debug)
                .writeEnable(debug)
                .build());
    }

    /** ************** print of Error ***************************/

    public static void e(String message, Object... args) {
        printer.e(message, args);
    }

    /**
     * isShow is passed to the printer unchanged; how it combines with the configured level is the
     * printer's decision.
     */
    public static void e(boolean isShow, String message, Object... args) {
        printer.e(isShow, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);
    }

    public static void e(boolean isShow, Throwable throwable, String message, Object... args) {
        printer.e(isShow, throwable, message, args);
    }

    /** ************** print of Warning  ***************************/

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void w(boolean isShow, String message, Object... args) {
        printer.w(isShow, message, args);
    }

    /** ************** print of Debug  ***************************/
    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void d(boolean isShow, String message, Object... args) {
        printer.d(isShow, message, args);
    }

    /** ************** print of Info  ***************************/
    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void i(boolean isShow, String message, Object... args) {
        printer.i(isShow, message, args);
    }

    /** ************** print of Verbose  ***************************/
    public static void v(String message, Object... args) {
        printer.v(message, args);
    }

    public static void v(boolean isShow, String message, Object... args) {
        printer.v(isShow, message, args);
    }

    /** ************** print of what a Terrible Failure  ***************************/
    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    /**
     * Throwable-only variant with no message text.
     */
    public static void wtf(Throwable throwable) {
        printer.wtf(throwable);
    }

    public static void wtf(Throwable throwable, String message, Object... args) {
        printer.wtf(throwable, message, args);
    }

    public static void wtf(boolean isShow, String message, Object... args) {
        printer.wtf(isShow, message, args);
    }

    public static void wtf(boolean isShow, Throwable throwable) {
        printer.wtf(isShow, throwable);
    }

    public static void wtf(boolean isShow, Throwable throwable, String message, Object... args) {
        printer.wtf(isShow, throwable, message, args);
    }

    /** ************** print of json ***************************/
    public static void json(String json) {
        // The raw string goes straight to the printer, without the null or empty check that
        // LogUtil.json(JSONObject) performs.
        printer.json(json);
    }

    /** ************** print of xml ***************************/
    public static void xml(String xml) {
        // XML text is passed unchanged; any formatting is left to the printer.
        printer.xml(xml);
    }
}
