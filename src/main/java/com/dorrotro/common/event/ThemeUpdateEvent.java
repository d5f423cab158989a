/*
 * Listener contract with one callback, onThemeUpdate, which takes no arguments.
 * ThemeUpdateEventProxy dispatches it.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ThemeUpdateEvent extends IEvent {

    void onThemeUpdate();

}
