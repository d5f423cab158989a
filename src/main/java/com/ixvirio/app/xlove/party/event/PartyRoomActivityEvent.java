package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * 语音派对房间页面事件
 */
@Event
public interface PartyRoomActivityEvent extends IEvent {

    /**
     * 按标签获取房间列表
     *
     * @param label 标签
     */
    void getRoomListByLabel(String label);

    /**
     * 滑动异常
     */
    void scrolledException();

    /**
     * 滑动事件
     *
     * @param canScroll true 允许滑动, false 禁止滑动
     */
    void Scroll(boolean canScroll);

}
