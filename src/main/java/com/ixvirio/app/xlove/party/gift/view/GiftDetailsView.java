/*
 * Callback contract that a gift details screen implements to show send details for a given gift
 * type.
 */
package com.ixvirio.app.xlove.party.gift.view;

import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;

public interface GiftDetailsView {
    //显示送礼详情
    void showGiftSendDetails(GiftSendDetailsEntity giftSendDetailsEntity, int giftType);
}
