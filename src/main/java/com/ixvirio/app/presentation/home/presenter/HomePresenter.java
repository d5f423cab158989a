/*
 * Declares a presenter contract bound to a HomeView; each of its eleven methods takes no arguments
 * and returns void, so no call hands a value back.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.home.view.HomeView;

public interface HomePresenter extends Presenter, HasView<HomeView> {

    void refreshCommunicateNewEvent();

    void refreshCommunicateNewEventByInterval();

    void getNotificationCount();

    void refreshCoupleNewEvent();

    void refreshGardenRed();

    void checkVip();

    void getHomePointNewData();

    void syncLoveTrack();

    void getStreetCount();

    void appStartUpInit();

    void appTaskDailyLogin();
}
