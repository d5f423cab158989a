/*
 * Forwards onGameDownLoad(activity) to each listener in the inherited registers map. Each call is
 * wrapped in its own Runnable, which is passed to Util.post together with the isPostMainThread
 * flag. Every Runnable holds a reference to the same Activity. Registration is checked only when
 * the Runnable executes, so listeners unregistered before then are skipped.
 */
package com.ixvirio.app.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GameDownLoadEventProxy extends EventProxy<GameDownLoadEvent> implements GameDownLoadEvent {
  @Override
  public void onGameDownLoad(Activity activity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((GameDownLoadEvent)register.getEvent()).onGameDownLoad(activity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
