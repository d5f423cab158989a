package com.ixvirio.redpoint;

/**
 * 此类为组合小红点的数据回调
 */

public interface RedDotGroupDataChangeListener {
    /**
     * Gets the group itself; read its totals through getNewCount and isHasDot.
     */
    void notifyDataChange(RedDotGroup redDotGroup);
}
