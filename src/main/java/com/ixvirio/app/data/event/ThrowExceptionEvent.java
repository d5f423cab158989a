/*
 * Event-bus contract with three error callbacks: an XTcp throwable, an HTTP result flag with a
 * throwable, and a send failure code with a message.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ThrowExceptionEvent extends IEvent {
    void onXTcpThrowException(Throwable e);

    void onHttpThrowException(boolean result, Throwable throwable);

    void onSendFail(int result, String msg);
}
