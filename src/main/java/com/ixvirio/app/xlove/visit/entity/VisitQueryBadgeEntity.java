package com.ixvirio.app.xlove.visit.entity;

import java.io.Serializable;

/**
 * Number of new visitors shown as a badge.
 */
public class VisitQueryBadgeEntity implements Serializable {
    private int badge;

    public int getBadge() {
        return badge;
    }
}
