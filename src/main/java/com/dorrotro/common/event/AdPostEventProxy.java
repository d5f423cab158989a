/*
 * Delivers onAdPost to each entry in registers, posting one runnable per entry through Util.post;
 * nothing is sent when registers is null.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AdPostEventProxy extends EventProxy<AdPostEvent> implements AdPostEvent {
    @Override
    public void onAdPost(final AdEntity adEntity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((AdPostEvent) (register.getEvent())).onAdPost(adEntity);
                        }
                    }
                };
                // Every listener receives the same adEntity reference, so a change one listener
                // makes to that object is visible to listeners whose runnables run afterwards.
                Util.post((AdPostEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
