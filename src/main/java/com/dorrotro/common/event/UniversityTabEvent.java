/*
 * Listener contract with one callback, selectorTab, that carries a single int.
 * UniversityTabEventProxy dispatches it.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface UniversityTabEvent extends IEvent {

    void selectorTab(int type);

}
