/*
 * Asks receivers to load data for room rid. EnterRoomCheckEventImpl posts the three-argument form
 * with isRefresh false and isNeedLoading true. The four-argument form adds a password.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface GetRoomDataEvent extends IEvent {
    //进房间数据获取事件
    public void GetRoomDataEvent(int rid, boolean isRefresh, boolean isNeedLoading);
    //密码进房间数据
    public void GetRoomDataEvent(int rid, boolean isRefresh, boolean isNeedLoading, String password);
}
