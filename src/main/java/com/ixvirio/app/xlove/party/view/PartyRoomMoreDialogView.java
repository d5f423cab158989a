/*
 * Callback contract reporting results for calling fans, recommend cards and call-reminder
 * settings.
 */
package com.ixvirio.app.xlove.party.view;

public interface PartyRoomMoreDialogView {
    void callFansSuccess(int response);

    void userRecommendCardSuccess(int response);

    void updateCallSettingSuccess(int callRemind);
}
