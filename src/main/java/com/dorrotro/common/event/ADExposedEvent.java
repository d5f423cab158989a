/*
 * Listener contract for an ad exposure, given a position, an adType and cache_ts.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ADExposedEvent extends IEvent {
    void onADExposed(int position, int adType, int cache_ts);
}
