/*
 * Holds cash as text and points as a long, 0 when unset.
 */
package com.ixvirio.app.xlove.repository.entity;

public class UserProfitEntity {
    private String cash;
    private long points;

    public String getCash() {
        return cash;
    }

    public long getPoints() {
        return points;
    }
}
