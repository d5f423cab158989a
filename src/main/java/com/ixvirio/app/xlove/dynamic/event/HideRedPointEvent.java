package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Carries a tab id and isNeedReq unchanged to every registered receiver.
 */
@Event
public interface HideRedPointEvent extends IEvent {
    void hideRedPoint(int tab_id, boolean isNeedReq);
}
