package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface XTcpStatusChangedEvent extends IEvent {
    /**
     * socket connected notification
     */
    void onConnected();

    /**
     * Socket disconnected notification
     */
    void onDisconnected();
}
