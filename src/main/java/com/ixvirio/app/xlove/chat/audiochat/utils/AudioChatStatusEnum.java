package com.ixvirio.app.xlove.chat.audiochat.utils;

/**
 * 语音聊天状态
 */
public enum AudioChatStatusEnum {
    /**
     * 对应保持不变
     */
    NONE ,
    /**
     * 正在请求语音通话
     */
    CALLING ,
    /**
     * 对方发起请求语音通话
     */
    CALLED ,
    /**
     * 连接中
     */
    CONNECTING ,
    /**
     * 通话中
     */
    INLINE,
    /**
     * 关闭语音连接
     */
    CLOSEING

}
