/*
 * Delivers permission-request outcomes to every listener registered in the inherited registers
 * map, with one method per outcome: allowed, denied, and denied with never-ask. Each method builds
 * one Runnable per listener and hands it to Util.post with the listener and the isPostMainThread
 * flag.
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PermissionsEventProxy extends EventProxy<PermissionsEvent> implements PermissionsEvent {

    @Override
    public void onPermissionAllow(final Activity activity, final String[] requestPermissions) {
        // A null registers map means nothing is delivered, and an empty one simply loops zero
        // times.
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The registration check runs inside the Runnable, so the state at run time
                    // decides. The same activity and permission array reach every listener.
                    if (!register.isRegister()) return;
                    ((PermissionsEvent) register.getEvent()).onPermissionAllow(activity, requestPermissions);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onPermissionDenied(final Activity activity, final String[] requestPermissions) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PermissionsEvent) register.getEvent()).onPermissionDenied(activity, requestPermissions);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onPermissionDeniedAndNeverAsk(final Activity activity, final String[] requestPermissions) {
        // This method follows the same pattern as the other two outcomes. Because the class
        // implements PermissionsEvent, any outcome added to the interface needs a matching method
        // here to compile.
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PermissionsEvent) register.getEvent()).onPermissionDeniedAndNeverAsk(activity, requestPermissions);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }
}
