/*
 * Holds integer error-code constants in a static-only holder; the client-defined code is negative,
 * which keeps it apart from the two positive codes.
 */
package com.ixvirio.app.data.xtcp;

public class ErrorCodes {
    /**
     * 认证失败
     */
    public static final int AUTH_FAIL = 1409;

    public static final int NO_SHOW = 604021;

    /**
     * 客户端自定义错误码
     */
    public static final int NATIVES_TCP_TIMEOUT = -1000;

}
