package com.ixvirio.app.xlove.chat.audiochat.entity;

/**
 * Recharge check of a call: min is the number of minutes the caller's coins still pay for
 * (-1 when unlimited).
 */
public class VoiceCallLogicCheckEntity {
    private int min;

    public int getMin() {
        return min;
    }

    @Override
    public String toString() {
        return "VoiceCallLogicCheckEntity{" +
                "min=" + min +
                '}';
    }
}
