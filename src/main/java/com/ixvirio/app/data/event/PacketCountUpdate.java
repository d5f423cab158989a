/*
 * Event-bus callback contract that delivers a category id, a packet count entity and a boolean
 * packet flag.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.data.net.forum.PacketCountEntity;

@Event
public interface PacketCountUpdate extends IEvent {
    void onPacketCountUpdate(int categoryId, PacketCountEntity packetCountEntity,boolean is_packet);
}
