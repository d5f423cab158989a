/*
 * Event-bus callback contract with one success method that receives a Theme.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.domain.model.theme.Theme;

@Event
public interface ThemeEvent extends IEvent {
    void success(Theme theme);
}
