/*
 * Single-method event asking each registered receiver to finish its page.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface FinishEvent extends IEvent {
    //销毁退出页面事件
    public void finishActivity();
}
