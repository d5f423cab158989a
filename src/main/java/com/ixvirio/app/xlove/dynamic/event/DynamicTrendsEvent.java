package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Carries only a topic id, fanned out by DynamicTrendsEventProxy.
 */
@Event
public interface DynamicTrendsEvent extends IEvent {
    void dynamicDeleteDo(int topic_id);
}
