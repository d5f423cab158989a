/*
 * Listener contract that hands a single AdEntity to registered listeners through AdPostEventProxy.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface AdPostEvent extends IEvent {
    void onAdPost(AdEntity entity);
}
