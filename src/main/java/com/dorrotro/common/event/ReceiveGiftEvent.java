/*
 * Listener contract with one callback that takes a GiftSendEntity. ReceiveGiftEventProxy
 * dispatches it to registered listeners.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ReceiveGiftEvent extends IEvent {

    /**
     * 接收推送的礼物数据
     */
    void receive(GiftSendEntity data);

}
