/*
 * Declares the gift panel's event-bus contract: send a gift, deliver a send result, refresh the
 * gift list and remove the combo view, each without a return value.
 */
package com.ixvirio.app.xlove.party.gift.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;

@Event
public interface GiftViewEvent extends IEvent {
    /**
     * 发送礼物
     */
    void send(GiftSendEntity giftSendEntity);

    /**
     * 收到结果
     *
     * @param entity
     */
    void receive(GiftSendEntity entity);

    /**
     * 刷新礼物列表
     */
    void refreshPackage();

    /**
     * remove comboView
     */
    void removeComboView();
}
