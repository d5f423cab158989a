/*
 * Passes showGameEnterActionBtn(isShow) on to every listener in the inherited registers map, one
 * Runnable per listener, posted via Util.post with the isPostMainThread flag. A null map means no
 * delivery. Each Runnable re-checks registration before calling, so listeners removed in between
 * are skipped.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ShowGameEnterBtnEventProxy extends EventProxy<ShowGameEnterBtnEvent> implements ShowGameEnterBtnEvent {
  @Override
  public void showGameEnterActionBtn(boolean isShow) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ShowGameEnterBtnEvent)register.getEvent()).showGameEnterActionBtn(isShow);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
