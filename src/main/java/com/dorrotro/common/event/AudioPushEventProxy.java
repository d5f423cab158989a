/*
 * Forwards each of the three voice callbacks to every registration by posting a runnable through
 * Util.post with the listener and isPostMainThread. The entity and the isplay flag are captured as
 * finals, so every listener gets the same entity object and flag value. Nothing happens when
 * registers is null.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AudioPushEventProxy extends EventProxy<AudioPushEvent> implements AudioPushEvent {

    @Override
    public void onVoiceCallEvent(final VoiceCallEntity entity, final boolean isplay) {
        if (registers != null) {
            // Register is raw, hence the AudioPushEvent casts on getEvent() both inside and
            // outside the runnable.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // isRegister() is evaluated when the runnable executes, so a registration
                        // that goes inactive after posting is not called.
                        if (register.isRegister()) {
                            ((AudioPushEvent) (register.getEvent())).onVoiceCallEvent(entity, isplay);
                        }
                    }
                };
                Util.post((AudioPushEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onVoiceSyncEvent(final VoiceSyncEntity entity, final boolean isplay) {
        if (registers != null) {
            // Sync payload dispatch; the isplay flag is forwarded unchanged, so false in means
            // false for every listener.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((AudioPushEvent) (register.getEvent())).onVoiceSyncEvent(entity, isplay);
                        }
                    }
                };
                Util.post((AudioPushEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onVoiceActionEvent(final VoiceActionEntity entity, final boolean isplay) {
        if (registers != null) {
            // Action payload dispatch with the same per-registration runnable and run-time
            // registration check.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((AudioPushEvent) (register.getEvent())).onVoiceActionEvent(entity, isplay);
                        }
                    }
                };
                Util.post((AudioPushEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
