/*
 * Relays the three LoveBankEvent calls to every registered receiver. Each method checks for a null
 * registers value. It then builds one runnable per receiver and passes it to Util.post with that
 * receiver and the isPostMainThread flag. Payloads and the Activity are passed by reference,
 * unchanged, to each receiver.
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class LoveBankEventProxy extends EventProxy<LoveBankEvent> implements LoveBankEvent {

    @Override
    public void openConfessPacket(Object pushMessage) {
        // A null registers value means the packet push reaches no receiver.
        if (registers == null) {
            return;
        }
        for (final Register<LoveBankEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable re-checks registration when it runs, so a receiver removed
                    // after posting is not called.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().openConfessPacket(pushMessage);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed-activity call has the same guard; with no registers, nothing is posted.
        if (registers == null) {
            return;
        }
        for (final Register<LoveBankEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    // The same Activity reference goes to every receiver, and the runnable holds
                    // on to it until it has run.
                    register.getEvent().onActivityResumed(activity);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void openBankSuccess(Object pushMessage) {
        // The bank-success push has the same null guard.
        if (registers == null) {
            return;
        }
        for (final Register<LoveBankEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This is the same run-time registration check as in the other two methods.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().openBankSuccess(pushMessage);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
