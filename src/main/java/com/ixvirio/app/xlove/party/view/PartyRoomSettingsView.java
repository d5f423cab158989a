/*
 * Callback contract for room settings: implementers receive the current room info, and a
 * successful or failed settings update, each with its update entity.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

public interface PartyRoomSettingsView {
    void showRoomSettingInfo(RoomInfoEntity roomInfoEntity);

    void doUpdateRoomSettingSuccess(PartyRoomSettingsUpdateEntity settingsUpdateEntity);

    void doUpdateRoomSettingErr(PartyRoomSettingsUpdateEntity settingsUpdateEntity);
}
