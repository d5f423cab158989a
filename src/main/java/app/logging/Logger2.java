/*
 * Static helpers that attach a Log priority to each message and pass it to the shared logger,
 * which is a LogcatLogger by default. Assigning another ISudLogger to logger redirects every later
 * call.
 */
package app.logging;

import android.util.Log;

import tech.sud.mgp.core.ISudLogger;

public class Logger2 {

    public static ISudLogger logger = new LogcatLogger();

    public static void verbose(String tag, String message) {
        logger.log(Log.VERBOSE, tag, message);
    }

    public static void debug(String tag, String message) {
        logger.log(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        logger.log(Log.INFO, tag, message);
    }

    public static void error(String tag, String message) {
        logger.log(Log.ERROR, tag, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable e) {
        logger.log(Log.ERROR, tag, message, e);
    }

}
