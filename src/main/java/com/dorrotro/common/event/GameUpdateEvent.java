/*
 * Declares one argument-free callback that signals a game update.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface GameUpdateEvent extends IEvent { // 事件接口
    void onUpdateGame(); // 事件方法
}
