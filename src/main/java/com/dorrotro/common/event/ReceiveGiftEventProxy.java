/*
 * Passes one GiftSendEntity to every registered ReceiveGiftEvent listener by posting one Runnable
 * per listener through Util.post with the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ReceiveGiftEventProxy extends EventProxy<ReceiveGiftEvent> implements ReceiveGiftEvent {

    @Override
    public void receive(final GiftSendEntity data) {
        // If there is no registers map, the gift is dropped.
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The same entity object goes to every listener. A listener unregistered
                    // before its Runnable runs is skipped.
                    if (!register.isRegister()) return;
                    ((ReceiveGiftEvent) register.getEvent()).receive(data);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
