/*
 * Implements all three error callbacks with the same pattern. Each returns at once when registers
 * is null; otherwise it loops over the registered listeners and posts one task per listener
 * through Util.post. Each task rechecks isRegister before forwarding the arguments unchanged, so
 * listeners removed after posting get nothing. The methods share only the inherited registers and
 * isPostMainThread state and need no call order.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ThrowExceptionEventProxy extends EventProxy<ThrowExceptionEvent> implements ThrowExceptionEvent {
    @Override
    public void onXTcpThrowException(final Throwable e) {
        if (registers == null) {
            return;
        }
        for (final Register<ThrowExceptionEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        // The captured throwable is passed as it is; the proxy neither logs nor
                        // wraps it.
                        register.getEvent().onXTcpThrowException(e);
                    }
                }
            });
        }
    }

    @Override
    public void onHttpThrowException(final boolean result, final Throwable throwable) {
        if (registers == null) {
            return;
        }
        for (final Register<ThrowExceptionEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        register.getEvent().onHttpThrowException(result, throwable);
                    }
                }
            });
        }
    }

    @Override
    public void onSendFail(final int result, final String msg) {
        if (registers == null) {
            return;
        }
        for (final Register<ThrowExceptionEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        // result and msg reach each listener unchanged; no filtering on the result
                        // code happens here.
                        register.getEvent().onSendFail(result, msg);
                    }
                }
            });
        }
    }

}
