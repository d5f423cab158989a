package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * 语音派对房间邀请事件
 */
@Event
public interface PartyRoomInviteEvent extends IEvent {

    /**
     * 显示邀請彈窗
     *
     * @param hashCode         當前房間hashCode
     * @param activityHashCode 發送邀請的hashCode
     * @param targetUid        邀请人
     * @param message          留言
     */
    void showInviteDialog(int hashCode, int activityHashCode, int targetUid, String message);

    /**
     * 显示邀请结果
     */
    void showInviteResult(int targetUid, String message);

    /**
     * 消失邀请框
     */
    void dismissInvite();
}
