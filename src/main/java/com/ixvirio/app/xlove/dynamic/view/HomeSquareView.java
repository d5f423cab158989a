/*
 * Delivers the square's tab list and, through a separate callback, the red-point data for those
 * tabs.
 */
package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.SquareTabsEntity;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;

public interface HomeSquareView {
    void showTabs(SquareTabsEntity result);

    void showTabRedPoint(TabRedPointEntity result);
}
