/*
 * Declares one callback that carries an integer action for a garden push.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface GardenEvent extends IEvent {
    void openGardenPush(int action);
}
