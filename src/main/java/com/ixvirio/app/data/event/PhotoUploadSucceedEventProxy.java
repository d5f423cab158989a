/*
 * Delivers one onPhotoUploadSucceedEvent call to every registered listener via Util.post. With a
 * null registers map the call does nothing.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

import java.util.List;

public class PhotoUploadSucceedEventProxy extends EventProxy<PhotoUploadSucceedEvent> implements PhotoUploadSucceedEvent {
    @Override
    public void onPhotoUploadSucceedEvent(final List<String> imgUrls) {
        if (registers == null) {
            return;
        }
        for (final Register<PhotoUploadSucceedEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        // Every listener gets the same List instance, so a listener that changes
                        // it changes what later listeners see.
                        register.getEvent().onPhotoUploadSucceedEvent(imgUrls);
                    }
                }
            });
        }
    }
}
