/*
 * Event interface through which listeners learn that a text message was sent, receiving the sent
 * message.
 */
package com.ixvirio.app.classes.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.classes.chat.messagelist.message.model.TextMessage;

/**
 * 文字消息发送成功（情侣银行据此统计）。
 */
@Event
public interface BankEvent extends IEvent {

    void onTextMsgSendSuccess(TextMessage message);
}
