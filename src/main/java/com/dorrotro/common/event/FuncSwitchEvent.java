/*
 * Declares a single argument-free callback for updating the bottom tab.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface FuncSwitchEvent extends IEvent {
    void updateBottomTab();
}
