/*
 * Relays onUpdateGame to every registered receiver. For each receiver it posts a runnable through
 * Util.post with that receiver and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GameUpdateEventProxy extends EventProxy<GameUpdateEvent> implements GameUpdateEvent {

    @Override
    public void onUpdateGame() {
        if (registers == null) {
            return;
        }
        for (final Register<GameUpdateEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable re-checks registration so that receivers removed after posting
                    // are skipped.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onUpdateGame();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
