/*
 * Event contract that signals a successful voice signature.
 */
package com.ixvirio.app.xlove.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface VoiceSignatureEvent extends IEvent {
    void onVoiceSignatureSuccessEvent();
}
