package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Carries no data and only signals registered receivers.
 */
@Event
public interface SquareRedDotEvent extends IEvent {
    void updateTrendNoticeCount();
}
