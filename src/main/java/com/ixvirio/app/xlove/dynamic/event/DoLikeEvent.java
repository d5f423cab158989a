package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Receivers get this through DoLikeEventProxy, each on its own posted task.
 */
@Event
public interface DoLikeEvent extends IEvent {
    void doLike(int topicId, boolean isLike);
}
