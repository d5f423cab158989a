/*
 * Event-bus interface, marked with the library's Event annotation, whose send callback receives a
 * GiftSendEntity.
 */
package com.example.gift.event;

import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface GiftSendEvent extends IEvent {
    void send(GiftSendEntity entity);
}
