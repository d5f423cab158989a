/*
 * Callback that carries one blacklist entry for the receiver to remove.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;

public interface PartyRoomBlackListEvent extends IEvent {

    /**
     * 将移除黑名单
     */
    void onRemoveToBlackList(PartyRoomBlackListEntity.ListBean blackUser);
}
