/*
 * Listener contract for three voice payloads (a VoiceCallEntity, VoiceSyncEntity or
 * VoiceActionEntity), each paired with an isplay flag; AudioPushEventProxy forwards them to
 * listeners.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface AudioPushEvent extends IEvent {
    void onVoiceCallEvent(VoiceCallEntity entity, boolean isplay);

    void onVoiceSyncEvent(VoiceSyncEntity entity, boolean isplay);

    void onVoiceActionEvent(VoiceActionEntity entity, boolean isplay);

}
