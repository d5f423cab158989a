/*
 * Event-bus callback contract that delivers a list of image URL strings.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

import java.util.List;

@Event
public interface PhotoUploadSucceedEvent extends IEvent {
    void onPhotoUploadSucceedEvent(List<String> imgUrls);
}
