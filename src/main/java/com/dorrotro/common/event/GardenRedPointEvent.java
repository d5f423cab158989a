/*
 * Declares a callback that updates the red point with a show flag and a countdown value, plus an
 * argument-free request.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface GardenRedPointEvent extends IEvent {
    void updateGardenRedPoint(boolean isShow, int countDown);

    void getGardenRedPoint();
}
