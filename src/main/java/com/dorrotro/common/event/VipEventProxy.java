/*
 * Broadcasts each of the three argument-free VipEvent callbacks to every listener in the inherited
 * registers map. Every method follows one pattern: return when the map is null, otherwise build a
 * Runnable per listener that re-checks registration and forwards the call. That Runnable is then
 * handed to Util.post with the listener and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class VipEventProxy extends EventProxy<VipEvent> implements VipEvent {

    @Override
    public void onCoupleVipOpened() {
        if (registers == null) return;
        // Each Register value gets its own Runnable, so no two listeners share one.
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The check is made at run time, so a listener unregistered after posting is
                    // not called.
                    if (!register.isRegister()) return;
                    ((VipEvent) register.getEvent()).onCoupleVipOpened();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onCoupleVipClosed() {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((VipEvent) register.getEvent()).onCoupleVipClosed();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onCoupleVipSurfingChanged() {
        // A null map drops this event, just as it does for the other two.
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((VipEvent) register.getEvent()).onCoupleVipSurfingChanged();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }
}
