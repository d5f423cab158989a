/*
 * Holds the action name strings shared across the app for a received push, a recalled message and
 * a time update.
 */
package com.ixvirio.app.constant;

/**
 * 存放通知Action的常量字符串
 */
public class ActionConstant {
    public static final String ACTION_COCOS_ON_PUSH_RECIEIVED = "com.ixvirio.app.COCOS_ON_PUSH_RECIEVED";
    public static final String ACTION_RECALLED_MESSAGE = "com.ixvirio.app.RECALLED_MESSAGE";
    public static final String SERVICE_ACTION_TIME_CHANGED = "com.ixvirio.mall.service.TIME_UPDATE";
}
