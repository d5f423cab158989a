/*
 * Holds one int action for a hang-up or end, 0 unless set.
 */
package com.ixvirio.app.xlove.supei.entity;

/**
 * @Desc 挂断
 */
public class QuickMatchEndEntity{

    public int action;

    @Override
    public String toString() {
        return "QuickMatchEndEntity{" +
                "action=" + action +
                '}';
    }
}
