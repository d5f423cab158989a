/*
 * Forwards showExpressionFinish to each registered PartyChatSendExpressionEvent receiver by
 * posting a Runnable through Util.post with the isPostMainThread flag. The Runnable checks
 * isRegister() at run time, and a null registers map sends nothing.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyChatSendExpressionEventProxy extends EventProxy<PartyChatSendExpressionEvent> implements PartyChatSendExpressionEvent {

    @Override
    public void showExpressionFinish() {
        if (registers != null) {
            for (final Register<PartyChatSendExpressionEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().showExpressionFinish();
                        }
                    }
                });
            }
        }
    }

}
