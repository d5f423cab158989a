/*
 * Delivers replaceHomeContent(contentFlag) to each listener held in the inherited registers map,
 * posting one Runnable per listener through Util.post with isPostMainThread. Nothing happens when
 * the map is null, and the flag passes through unchecked.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ReplaceHomeContentEventProxy extends EventProxy<ReplaceHomeContentEvent> implements ReplaceHomeContentEvent {
  @Override
  public void replaceHomeContent(@HomeContentFlag int contentFlag) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked at run time, so listeners unregistered after posting are
                        // skipped.
                        if (register.isRegister()) {
                            ((ReplaceHomeContentEvent)register.getEvent()).replaceHomeContent(contentFlag);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
