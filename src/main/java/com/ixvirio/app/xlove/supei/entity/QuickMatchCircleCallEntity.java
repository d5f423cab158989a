/*
 * Holds one int status, 0 unless set, which toString prints as status=N.
 */
package com.ixvirio.app.xlove.supei.entity;

public class QuickMatchCircleCallEntity {

    public int status;

    @Override
    public String toString() {
        return "QuickMatchCircleCallEntity{" +
                "status=" + status +
                '}';
    }
}
