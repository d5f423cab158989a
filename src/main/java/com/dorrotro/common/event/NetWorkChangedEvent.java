/*
 * Declares the two network-state callbacks, one for opened and one for closed, neither of which
 * takes arguments.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface NetWorkChangedEvent extends IEvent {
    void onNetWorkOpened();

    void onNetWorkClosed();
}
