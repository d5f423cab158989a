package com.ixvirio.app.xlove.chat.audiochat.entity;

/**
 * Answer to a cycle call (calling on while the callee does not answer): status "0" is success.
 */
public class VoiceCallCycleEntity {
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "VoiceCallCycleEntity{" +
                "status=" + status +
                '}';
    }
}
