/*
 * Contract shared by the cloud and disk home page stores; each call returns an Observable the
 * caller subscribes to.
 */
package com.ixvirio.app.data.repository.datasource.home.main;

import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;

import rx.Observable;

/**
 * 我的首页数据获取接口
 */

public interface HomeMainDataStore {

    /**
     * 发送闹钟通知
     */
    Observable<Boolean> sendAlarm();

    Observable<HomeMainCoupleInfoEntity> getCoupleInfo();

    /**
     * 睡觉了
     */
    Observable<Boolean> goToSleep();
}
