/*
 * Broadcasts onIndexChange(position) to the listeners in the inherited registers map; a null map
 * means nothing is sent. Each listener gets its own Runnable, passed to Util.post along with
 * isPostMainThread.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ImageIndexEventProxy extends EventProxy<ImageIndexEvent> implements ImageIndexEvent {
  @Override
  public void onIndexChange(int position) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the Runnable runs, not when it is posted, so a listener
                        // unregistered in between is skipped.
                        if (register.isRegister()) {
                            ((ImageIndexEvent)register.getEvent()).onIndexChange(position);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
