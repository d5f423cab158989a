/*
 * Declares one callback that reports a room-check flag together with a room id.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface EnterRoomCheckEvent extends IEvent { // 事件接口
    void enterRoomCheckEvent(boolean isCheckRoom, int rid); // 事件方法
}
