/*
 * Callbacks for the room admin list: refresh the admin data, or act on one admin entry chosen for
 * removal.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;

public interface PartyRoomAdminsEvent extends IEvent {

    /**
     * 更新管理员数据
     */
    void updateAdminsData();

    /**
     * 将移除管理员
     *
     * @param admin 管理员
     */
    void onRemoveToAdmins(PartyRoomAdminsListEntity.ListBean admin);

}
