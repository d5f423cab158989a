/*
 * Event contract for a real-name prompt and a passed real-name check.
 */
package com.ixvirio.app.xlove.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface MyAuthEvent extends IEvent {
    void onRealNameEvent();

    void realNameCheckSuccess();
}
