/*
 * Three static integer codes, 0 to 2, identifying voice call actions.
 */
package com.ixvirio.app.xlove.chat.audiochat.utils;

/**
 * 语音通话事件
 */
public class AudioChatAction {
    public static  int ON = 0;  // 开启语音按钮
    public static  int OFF = 1; // 关闭语音按钮
    public static  int TIMEOUT = 2; // 请求超时

}
