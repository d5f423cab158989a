/*
 * Declares an event-bus event that carries a title and url through showTopRightBtn.
 */
package com.ixvirio.app.classes.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface WebViewEvent extends IEvent {
    void showTopRightBtn(String title, String url);
}
