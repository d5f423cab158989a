/*
 * Event-bus callback raised when the user agrees to the protocol.
 */
package com.dorrotro.feature.account.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ProtocolEvent extends IEvent {

    void protocolAgree();
}
