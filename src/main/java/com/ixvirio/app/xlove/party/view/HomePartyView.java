/*
 * Callback contract for the party home screen: implementers receive the tab data and a user check
 * result.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyRoomTabsEntity;

public interface HomePartyView {

    void showTabs(PartyRoomTabsEntity tabsEntity);

    void userCheckPast(boolean isPast);
}
