/*
 * Single callback that delivers new messages grouped in a map from String keys to message lists.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;
import java.util.Map;

@Event
public interface NewPushMsgEvent extends IEvent {

    void newMsg(Map<String, List<WCMessageObject>> newMsgMap);

}
