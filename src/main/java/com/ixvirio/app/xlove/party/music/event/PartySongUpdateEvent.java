/*
 * Event-bus listener for changes to the collected-songs list and the recent-songs list.
 */
package com.ixvirio.app.xlove.party.music.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PartySongUpdateEvent extends IEvent {

    /**
     * 收藏列表更新
     */
    void collectUpdate(String songId, boolean isCollected);

    /**
     * 最近列表更新
     */
    void latelyUpdate();
}
