/*
 * Serializable holder of online state, caller and status. All three are boxed, so each may be null
 * and needs a null check before unboxing.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class VoiceSyncEntity implements Serializable {
    public Boolean is_online;
    public Integer caller;
    public Integer status;

    @Override
    public String toString() {
        return "VoiceSyncEntity{" +
                "is_online=" + is_online +
                ", caller=" + caller +
                ", status=" + status +
                '}';
    }
}
