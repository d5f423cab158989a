/*
 * Declares one callback that delivers a list of strings for image preview.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

import java.util.List;

@Event
public interface ImagePreviewEvent extends IEvent {
    void onRecvImages(List<String> list);
}
