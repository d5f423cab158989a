/*
 * Holds one shared string constant, a permission key, for use elsewhere.
 */
package com.ixvirio.app.chatcommon;

public class ParameterConstant {

    /**
     * 获取录音权限key
     */
    public static final String PERMISSION_RECORDING = "recording";
}
