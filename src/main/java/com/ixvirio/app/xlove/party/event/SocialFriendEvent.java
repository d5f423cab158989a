/*
 * Single-callback event for a successful friend add; it carries no data and no @Event annotation.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface SocialFriendEvent extends IEvent {

    void addFriendSuccess();

}
