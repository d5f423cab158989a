package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * 邀请麦位事件
 */
@Event
public interface InviteMicrophoneEvent extends IEvent {
    /**
     * 显示数据
     */
    void getSeatDataFinish();
}
