/*
 * Forwards onRecvImages to every registered receiver, each through its own runnable posted via
 * Util.post with the receiver and the isPostMainThread flag. Every receiver gets the same list
 * reference, so if one receiver changes it, the others see the change.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

import java.util.List;

public class ImagePreviewEventProxy extends EventProxy<ImagePreviewEvent> implements ImagePreviewEvent {
    @Override
    public void onRecvImages(final List<String> list) {
        if (registers == null) {
            return;
        }
        for (final Register<ImagePreviewEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Receivers that have unregistered by the time the runnable runs are skipped.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onRecvImages(list);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
