/*
 * Forwards both ActivityEvent callbacks to each registered listener by building one runnable per
 * registration and handing it to Util.post with the isPostMainThread flag. The Activity, View and
 * Intent are captured as final parameters, so each runnable holds them until it runs.
 */
package com.dorrotro.common.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ActivityEventProxy extends EventProxy<ActivityEvent> implements ActivityEvent {
    @Override
    public void onActivityViewCreated(final Activity activity, final View rootView) {
        if (registers != null) {
            // Register is used raw here, so getEvent() needs the ActivityEvent cast both inside
            // the runnable and in the Util.post call.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ActivityEvent) (register.getEvent())).onActivityViewCreated(activity, rootView);
                        }
                    }
                };
                Util.post((ActivityEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onNewIntent(final Activity activity, final Intent intent) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // isRegister() is read when the runnable executes rather than when it is
                        // posted, so a registration whose isRegister() turns false in between gets
                        // no call.
                        if (register.isRegister()) {
                            ((ActivityEvent) (register.getEvent())).onNewIntent(activity, intent);
                        }
                    }
                };
                Util.post((ActivityEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
