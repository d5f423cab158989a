package com.ixvirio.app.xlove.supei.utils;

/**
 * The current value is held in ConsOfAudio.QUICKMATCHSTATUS, which starts at NONE.
 */
public enum QuickMatchStatusU {
    NONE,
    /**
     * 正在检测匹配状态
     */
    CHECKING,
    /**
     * 匹配中
     */
    PAIRING,
    /**
     * 呼叫中
     */
    CALLING,
    /**
     * 已呼叫
     */
    CALLED,
    /**
     * 连接中
     */
    CONNECTING,
    /**
     * 通话中
     */
    INLINE,
    /**
     * 关闭中
     */
    CLOSEING
}
