/*
 * Forwards onJumpStation and its BaseStation to every listener in the registers map. Each call is
 * wrapped in a Runnable and handed to Util.post with the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class StationEventProxy extends EventProxy<StationEvent> implements StationEvent {

    @Override
    public void onJumpStation(final BaseStation station) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The check runs when the Runnable runs. Every registered event must implement
                    // StationEvent for the cast to succeed.
                    if (!register.isRegister()) return;
                    ((StationEvent) register.getEvent()).onJumpStation(station);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
