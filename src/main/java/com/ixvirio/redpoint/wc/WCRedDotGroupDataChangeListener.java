package com.ixvirio.redpoint.wc;

public interface WCRedDotGroupDataChangeListener {
    /**
     * Gets the group that changed; its totals come from getNewCount and isHasDot.
     */
    void notifyDataChange(WCRedDotGroup redDotGroup);
}
