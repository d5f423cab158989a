/*
 * Event-bus contract that reports a connection state as a plain int.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface XTcpConnectionStateEvent extends IEvent{
    void onConnectionStatusChanged(int state);
}
