/*
 * Carries notification badge state: whether events or follows have something new, plus a count of
 * new messages.
 */
package com.ixvirio.app.domain.model.forum;

public class NotifyInfo {
    private boolean eventHasNew;
    private boolean followHasNew;
    /**
     * No lower bound is enforced; an unset instance reports 0 here and false for both flags.
     */
    private int newMsgCount;

    public boolean isEventHasNew() {
        return eventHasNew;
    }

    public void setEventHasNew(boolean eventHasNew) {
        this.eventHasNew = eventHasNew;
    }

    public boolean isFollowHasNew() {
        return followHasNew;
    }

    public void setFollowHasNew(boolean followHasNew) {
        this.followHasNew = followHasNew;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }
}
