/*
 * Listener contract with one no-argument callback, which AccountRegisterEventProxy relays to
 * registered listeners.
 */
package com.dorrotro.common.event.account;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface AccountRegisterEvent extends IEvent {
    void onRegister();
}
