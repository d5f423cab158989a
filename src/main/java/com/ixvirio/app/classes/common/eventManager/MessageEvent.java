package com.ixvirio.app.classes.common.eventManager;

/**
 * 通过 EventManager 按事件 id 投递给监听者的事件。
 */
public class MessageEvent {
}
