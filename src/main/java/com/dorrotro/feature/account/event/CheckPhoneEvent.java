/*
 * Event-bus callback carrying a phone check result: the username and its forbid timestamp.
 */
package com.dorrotro.feature.account.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * @description 一键登录检测事件
 */
@Event
public interface CheckPhoneEvent extends IEvent {

    void onCheckPhoneEvent(String username, long forbid_ts);

}
