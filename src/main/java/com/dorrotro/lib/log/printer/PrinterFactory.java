/*
 * Builds Printer instances that write to logcat under a fixed tag, honouring a LoggerOptions level
 * and print switch. Every public logging method funnels into one private print step that filters
 * the call, fills {} placeholders via format, appends any stack trace and hands the text to
 * Log.println. json pretty-prints object or array text before printing at DEBUG, and xml prints
 * its input unchanged at DEBUG.
 */
package com.dorrotro.lib.log.printer;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建日志打印器：按配置的级别输出到 logcat
 */
public final class PrinterFactory {
    /**
     * Tag used when the caller does not give one.
     */
    private static final String DEFAULT_TAG = "Android";

    private PrinterFactory() {
    }

    public static Printer createPrinter(LoggerOptions options) {
        return createPrinter(DEFAULT_TAG, options);
    }

    public static Printer createPrinter(String tag, LoggerOptions options) {
        return new LogcatPrinter(tag, options);
    }

    /** 把 {} 依次替换为参数 */
    static String format(String message, Object... args) {
        // A null message is printed as the word null rather than failing.
        if (message == null) {
            message = "null";
        }
        // Without args the message is returned as it is, so a literal {} survives.
        if (args == null || args.length == 0) {
            return message;
        }
        StringBuilder builder = new StringBuilder();
        int from = 0;
        int index = 0;
        int at;
        // Replaces placeholders left to right until the args or the placeholders run out:
        // format("{} of {}", 3) gives "3 of {}", and format("{}", 1, 2) gives "1", dropping the
        // extra arg.
        while (index < args.length && (at = message.indexOf("{}", from)) >= 0) {
            // String.valueOf prints a null arg as null.
            builder.append(message, from, at).append(String.valueOf(args[index++]));
            from = at + 2;
        }
        // The text after the last replaced placeholder is kept verbatim.
        return builder.append(message.substring(from)).toString();
    }

    /**
     * Keeps the tag and options given at creation and reads the options on every call.
     */
    private static final class LogcatPrinter implements Printer {
        private final String tag;
        private final LoggerOptions options;

        LogcatPrinter(String tag, LoggerOptions options) {
            this.tag = tag;
            this.options = options;
        }

        private void print(int level, boolean isShow, Throwable throwable, String message, Object... args) {
            // A call is dropped if isShow is false, printing is off or its level is below the
            // minimum, e.g. DEBUG 3 against a minimum of INFO 4 prints nothing; filtering before
            // format skips string building.
            if (!isShow || !options.isPrintEnable() || level < options.getLogLevel()) {
                return;
            }
            String text = format(message, args);
            if (throwable != null) {
                // The stack trace goes on a new line after the message.
                text = text + '\n' + Log.getStackTraceString(throwable);
            }
            // Log.println writes the whole text as one entry at the given priority; logcat may cut
            // very long entries short.
            Log.println(level, tag, text);
        }

        @Override
        public void e(String message, Object... args) {
            // Forms without isShow pass true, so only the options can filter them.
            print(Log.ERROR, true, null, message, args);
        }

        @Override
        public void e(boolean isShow, String message, Object... args) {
            print(Log.ERROR, isShow, null, message, args);
        }

        @Override
        public void e(Throwable throwable, String message, Object... args) {
            print(Log.ERROR, true, throwable, message, args);
        }

        @Override
        public void e(boolean isShow, Throwable throwable, String message, Object... args) {
            print(Log.ERROR, isShow, throwable, message, args);
        }

        @Override
        public void w(String message, Object... args) {
            print(Log.WARN, true, null, message, args);
        }

        @Override
        public void w(boolean isShow, String message, Object... args) {
            print(Log.WARN, isShow, null, message, args);
        }

        @Override
        public void d(String message, Object... args) {
            print(Log.DEBUG, true, null, message, args);
        }

        @Override
        public void d(boolean isShow, String message, Object... args) {
            print(Log.DEBUG, isShow, null, message, args);
        }

        @Override
        public void i(String message, Object... args) {
            print(Log.INFO, true, null, message, args);
        }

        @Override
        public void i(boolean isShow, String message, Object... args) {
            print(Log.INFO, isShow, null, message, args);
        }

        @Override
        public void v(String message, Object... args) {
            print(Log.VERBOSE, true, null, message, args);
        }

        @Override
        public void v(boolean isShow, String message, Object... args) {
            print(Log.VERBOSE, isShow, null, message, args);
        }

        @Override
        public void wtf(String message, Object... args) {
            print(Log.ASSERT, true, null, message, args);
        }

        @Override
        public void wtf(Throwable throwable) {
            // No args are passed, so format returns the empty message and the output is a newline
            // followed by the stack trace.
            print(Log.ASSERT, true, throwable, "");
        }

        @Override
        public void wtf(Throwable throwable, String message, Object... args) {
            print(Log.ASSERT, true, throwable, message, args);
        }

        @Override
        public void wtf(boolean isShow, String message, Object... args) {
            print(Log.ASSERT, isShow, null, message, args);
        }

        @Override
        public void wtf(boolean isShow, Throwable throwable) {
            print(Log.ASSERT, isShow, throwable, "");
        }

        @Override
        public void wtf(boolean isShow, Throwable throwable, String message, Object... args) {
            print(Log.ASSERT, isShow, throwable, message, args);
        }

        @Override
        public void json(String json) {
            String text = json;
            try {
                // Only text that starts with { or [ after trimming is reformatted; anything else
                // is printed unchanged, and null input prints as the word null.
                String trimmed = json == null ? "" : json.trim();
                if (trimmed.startsWith("{")) {
                    // toString(2) indents each nesting level by two spaces.
                    text = new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException e) {
                // Malformed JSON is printed with a prefix instead of throwing.
                text = "Invalid Json: " + json;
            }
            // json has no isShow switch and always prints at DEBUG, so it is filtered out whenever
            // the minimum level is above DEBUG.
            print(Log.DEBUG, true, null, text);
        }

        @Override
        public void xml(String xml) {
            // xml is printed exactly as given, at DEBUG, without any reformatting.
            print(Log.DEBUG, true, null, xml);
        }
    }
}
