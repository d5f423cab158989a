/*
 * Installs a process-wide uncaught-exception handler that writes the thread name and full stack
 * trace to a timestamped text file, then forwards the same exception to whichever handler was
 * installed before.
 */
package com.dorrotro.lib.utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃记录：未捕获的异常写入目录下的 crash_时间.txt，再交给原来的处理器
 */
public final class CrashUtils {

    private CrashUtils() {
    }

    public static void init(final String crashDir) {
        // The earlier handler is read before the new one is set; reading it afterwards would
        // return this handler and forwarding would recurse.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                // The name has one-second resolution, and writeFileFromString truncates, so a
                // second crash within the same second overwrites the first file.
                String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
                // "/x/logs" and "/x/logs/" both give "/x/logs/crash_<time>.txt".
                String dir = crashDir.endsWith(File.separator) ? crashDir : crashDir + File.separator;
                FileIOUtils.writeFileFromString(dir + "crash_" + time + ".txt",
                        "Thread: " + thread.getName() + "\n" + trace);
                // With no earlier handler, writing the file is the only thing done with the crash.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
