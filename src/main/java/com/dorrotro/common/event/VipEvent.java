/*
 * Listener contract with three callbacks that take no arguments. VipEventProxy dispatches them.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface VipEvent extends IEvent {

    //开通情侣会员
    void onCoupleVipOpened();

    //解除情侣会员
    void onCoupleVipClosed();

    //被交换情侣会员
    void onCoupleVipSurfingChanged();

}
