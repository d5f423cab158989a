/*
 * Writes SDK log messages to Android logcat and drops any message whose priority is below the
 * threshold in level.
 */
package app.logging;

import android.util.Log;

import tech.sud.mgp.core.ISudLogger;

public class LogcatLogger implements ISudLogger {

    /**
     * Uses android.util.Log priorities, which rise from VERBOSE (2) to ASSERT (7), so the default
     * WARN lets only warn, error and assert messages through.
     */
    public int level = Log.WARN;

    @Override
    public void log(int logLevel, String tag, String msg) {
        // A logLevel outside the six Log priorities matches no branch and is dropped. With level
        // set to INFO, a DEBUG message fails level <= DEBUG and is not written.
        if (Log.VERBOSE == logLevel && level <= Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        } else if (Log.DEBUG == logLevel && level <= Log.DEBUG) {
            Log.d(tag, msg);
        } else if (Log.INFO == logLevel && level <= Log.INFO) {
            Log.i(tag, msg);
        } else if (Log.WARN == logLevel && level <= Log.WARN) {
            Log.w(tag, msg);
        } else if (Log.ERROR == logLevel && level <= Log.ERROR) {
            Log.e(tag, msg);
        } else if (Log.ASSERT == logLevel && level <= Log.ASSERT) {
            // ASSERT messages are written at error priority through Log.e.
            Log.e(tag, msg);
        }
    }

    @Override
    public void log(int logLevel, String tag, String msg, Throwable e) {
        if (Log.VERBOSE == logLevel && level <= Log.VERBOSE) {
            android.util.Log.v(tag, msg, e);
        } else if (Log.DEBUG == logLevel && level <= Log.DEBUG) {
            Log.d(tag, msg, e);
        } else if (Log.INFO == logLevel && level <= Log.INFO) {
            Log.i(tag, msg, e);
        } else if (Log.WARN == logLevel && level <= Log.WARN) {
            Log.w(tag, msg, e);
        } else if (Log.ERROR == logLevel && level <= Log.ERROR) {
            Log.e(tag, msg, e);
        } else if (Log.ASSERT == logLevel && level <= Log.ASSERT) {
            Log.e(tag, msg, e);
        }
    }

    @Override
    public void setLogLevel(int setLevel) {
        // Takes effect on the next log call, with no range check; a value above ASSERT suppresses
        // every message.
        level = setLevel;
    }
}
