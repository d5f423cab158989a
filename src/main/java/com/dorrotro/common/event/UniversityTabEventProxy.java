/*
 * Forwards the int from selectorTab to every registered listener, passing one Runnable per
 * listener to Util.post with the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class UniversityTabEventProxy extends EventProxy<UniversityTabEvent> implements UniversityTabEvent {

    @Override
    public void selectorTab(final int position) {
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((UniversityTabEvent) register.getEvent()).selectorTab(position);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
