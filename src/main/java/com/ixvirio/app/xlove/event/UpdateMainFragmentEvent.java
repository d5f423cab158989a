/*
 * Event contract that pushes the active and maximum people counts, and an entrance entity, to the
 * main screen.
 */
package com.ixvirio.app.xlove.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;

public interface UpdateMainFragmentEvent extends IEvent {
    void updateActiveNum(int maxPeopleNum, int activeNum);

    void showIndexEntrance(MainEntranceEntity mainEntranceEntity);
}
