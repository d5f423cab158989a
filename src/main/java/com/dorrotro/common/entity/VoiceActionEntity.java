/*
 * Serializable holder of an action code, a times count, tips text and room_id.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class VoiceActionEntity implements Serializable {
    /**
     * Boxed, so action may be null, and unboxing a null throws.
     */
    public Integer action;
    public int times;
    public String tips;
    public String room_id; //通话房间号

    @Override
    public String toString() {
        return "VoiceActionEntity{" +
                "action=" + action +
                ", times=" + times +
                ", tips='" + tips + '\'' +
                ", room_id='" + room_id + '\'' +
                '}';
    }
}
