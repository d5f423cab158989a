/*
 * Broadcasts the memory-clear and disk-clear calls. Each method walks the registered receivers and
 * posts one runnable per receiver through Util.post, using the receiver and the isPostMainThread
 * flag. The same Context object is passed to every receiver.
 */
package com.dorrotro.common.event;

import android.content.Context;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class CacheEventProxy extends EventProxy<CacheEvent> implements CacheEvent {
    @Override
    public void onClearMemory(final Context context) {
        // Without a registers value there are no receivers, so no clearing is requested.
        if (registers == null) {
            return;
        }
        for (final Register<CacheEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Registration is re-checked when the runnable runs, so a receiver removed in
                    // the meantime is not asked to clear memory.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onClearMemory(context);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onClearDisk(final Context context) {
        if (registers == null) {
            return;
        }
        for (final Register<CacheEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The disk variant applies the same run-time registration check.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onClearDisk(context);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
