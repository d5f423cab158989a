/*
 * Declares a couple info fetch with an isCloud flag, plus two actions that each emit a Boolean.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.home.main.HomeMainCoupleInfo;

import rx.Observable;

public interface HomeMainRepository {

    Observable<HomeMainCoupleInfo> getCoupleInfo(boolean isCloud);

    Observable<Boolean> sendAlarm();

    Observable<Boolean> goToSleep();
}
