/*
 * Two no-argument click callbacks, forwarded to listeners by MsgClickEventProxy.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface MsgClickEvent extends IEvent {

    void onChaseClick();

    void onTruePersonClick();
}
