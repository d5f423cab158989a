/*
 * Event contract that shows or hides red dots on the main and square tabs.
 */
package com.ixvirio.app.xlove.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface BottomTabRedDotEvent extends IEvent {
    void updateMainRedDotEvent(boolean show);

    void updateSquareRedDotEvent(boolean show);
}
