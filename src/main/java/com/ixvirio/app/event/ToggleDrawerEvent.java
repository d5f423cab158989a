/*
 * Event-bus listener interface for drawers; toggleDrawer takes LEFT (0) or RIGHT (1), a range
 * checked only by lint.
 */
package com.ixvirio.app.event;

import androidx.annotation.IntRange;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ToggleDrawerEvent extends IEvent {

    int LEFT = 0;
    int RIGHT = 1;

    void toggleDrawer(@IntRange(from = LEFT, to = RIGHT) int drawer);

    void disableRightDrawer();

    void unlockDrawer();
}
