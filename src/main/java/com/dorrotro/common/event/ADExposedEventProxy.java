/*
 * Fans one onADExposed call out to every registration held by the proxy. Each listener call is
 * wrapped in a runnable and handed to Util.post with the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ADExposedEventProxy extends EventProxy<ADExposedEvent> implements ADExposedEvent {
    @Override
    public void onADExposed(final int position, final int adType, final int cache_ts) {
        if (registers != null) {
            for (final Register<ADExposedEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the runnable, so a registration that reports false by the
                        // time the runnable runs is skipped.
                        if (register.isRegister()) {
                            register.getEvent().onADExposed(position, adType, cache_ts);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
