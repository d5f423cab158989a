package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * 显示表情消息
 */
@Event
public interface PartyChatSendExpressionEvent extends IEvent {
    /**
     * 显示表情消息
     */
    void showExpressionFinish();
}
