package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;

/**
 * 房间资料页面事件
 */
public interface PartyMoreDialogEvent extends IEvent {

    /**
     * 修改房间名称事件
     *
     * @param roomName
     */
    void updateRoomNameSuccess(String roomName);

    /**
     * 修改房间标签事件
     *
     * @param roomLabel
     */
    void updateRoomLabelSuccess(String roomLabel);
}
