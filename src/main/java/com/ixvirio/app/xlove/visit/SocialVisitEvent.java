/*
 * Event-bus listener with one callback for successful opening of visit access.
 */
package com.ixvirio.app.xlove.visit;

import com.dorrotro.lib.eventbus.IEvent;

public interface SocialVisitEvent extends IEvent {

    void openVisitSuccess();
}
