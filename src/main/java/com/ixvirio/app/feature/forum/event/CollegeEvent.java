/*
 * Event-bus callback that says whether the college red mark should show.
 */
package com.ixvirio.app.feature.forum.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface CollegeEvent extends IEvent {

    void updateCollegeRed(boolean isShow);
}
