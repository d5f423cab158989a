package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;

import java.util.List;

/**
 * All three calls share one receiver type, so a receiver must implement all three methods.
 */
@Event
public interface PublishEvent extends IEvent {
    void jumpDynamicList(PublishBody publishBody, int tabId, List<String> atUserList);

    void PublishDynamic(PublishBody publishBody, int tabId, List<String> atUserList);

    void jumpToHomePublishDynamic(boolean isNeedToClose);
}
