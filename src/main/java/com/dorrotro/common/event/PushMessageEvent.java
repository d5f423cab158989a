/*
 * Declares push callbacks for messages and notifications with untyped Object payloads, plus
 * overloads that add extra arguments. It also declares onNotificationClear, which takes a long
 * sendUid.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PushMessageEvent extends IEvent {

    void onMessagePush(Object result);

    void onMessagePush(Object result, Object imContactsModel);

    void onNotificationPush(Object result);

    void onNotificationPush(Object result, Object chatMessage, String content, String avatar);

    void onNotificationClear(long sendUid);

}
