/*
 * Immutable logging settings built through Builder: a minimum level plus switches for logcat
 * output and for writing. The Builder defaults are VERBOSE, printing on and writing off; to change
 * a setting, build a new instance.
 */
package com.dorrotro.lib.log.printer;

import android.util.Log;

/**
 * 日志配置：输出级别，是否打印到 logcat，是否写入
 */
public final class LoggerOptions {
    /**
     * Compared against android.util.Log priorities, which run from VERBOSE 2 up to ASSERT 7;
     * LogcatPrinter drops messages below this level.
     */
    private final int logLevel;
    private final boolean printEnable;
    private final boolean writeEnable;

    private LoggerOptions(Builder builder) {
        logLevel = builder.logLevel;
        printEnable = builder.printEnable;
        writeEnable = builder.writeEnable;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isPrintEnable() {
        return printEnable;
    }

    public boolean isWriteEnable() {
        return writeEnable;
    }

    public static final class Builder {
        /**
         * The VERBOSE default lets every level through.
         */
        private int logLevel = Log.VERBOSE;
        private boolean printEnable = true;
        private boolean writeEnable = false;

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder printEnable(boolean printEnable) {
            this.printEnable = printEnable;
            return this;
        }

        public Builder writeEnable(boolean writeEnable) {
            this.writeEnable = writeEnable;
            return this;
        }

        /**
         * Copies the builder's current values, so reusing the builder later does not alter options
         * already built.
         */
        public LoggerOptions build() {
            return new LoggerOptions(this);
        }
    }
}
