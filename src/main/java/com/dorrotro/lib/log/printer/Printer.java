/*
 * The logging contract has one method family per level, each with variants that take an isShow
 * switch, a Throwable or both, plus json and xml helpers that take raw text.
 */
package com.dorrotro.lib.log.printer;

/**
 * 日志打印：message 中的 {} 依次由 args 替换；isShow 为 false 时不输出
 */
public interface Printer {
    void e(String message, Object... args);

    /**
     * isShow lets a caller silence a single call site without changing the configured level.
     */
    void e(boolean isShow, String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void e(boolean isShow, Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void w(boolean isShow, String message, Object... args);

    void d(String message, Object... args);

    void d(boolean isShow, String message, Object... args);

    void i(String message, Object... args);

    void i(boolean isShow, String message, Object... args);

    void v(String message, Object... args);

    void v(boolean isShow, String message, Object... args);

    void wtf(String message, Object... args);

    void wtf(Throwable throwable);

    void wtf(Throwable throwable, String message, Object... args);

    void wtf(boolean isShow, String message, Object... args);

    void wtf(boolean isShow, Throwable throwable);

    void wtf(boolean isShow, Throwable throwable, String message, Object... args);

    /**
     * json and xml take raw text and no placeholder arguments.
     */
    void json(String json);

    void xml(String xml);
}
