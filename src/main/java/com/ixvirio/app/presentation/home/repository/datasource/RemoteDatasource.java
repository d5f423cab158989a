/*
 * Wraps a HomeApi and exposes its notice, VIP, service list, garden, config, startup and assistant
 * calls as RxJava Observables. Each method returns the HomeApi Observable directly, with no
 * transformation, caching or error handling. The same HomeApi instance is handed to
 * BaseRemoteDatasource and kept in homeApi, so both use one API object. Several calls emit a raw
 * String, which leaves parsing to the subscriber.
 */
package com.ixvirio.app.presentation.home.repository.datasource;

import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.model.HomeConfigModel;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.repository.entity.DuobaoEntity;
import com.ixvirio.app.presentation.home.repository.entity.Entity_V1_Notice_Get;
import com.ixvirio.app.presentation.home.repository.entity.FlirtAssistantEntity;
import com.ixvirio.app.presentation.home.repository.entity.GardenRedEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServicesEntity;

import rx.Observable;

public class RemoteDatasource extends BaseRemoteDatasource {
    /**
     * Final, so the API reference is fixed at construction and shared with the base class for the
     * life of this object.
     */
    private final HomeApi homeApi;

    public RemoteDatasource(HomeApi homeApi) {
        super(homeApi);
        this.homeApi = homeApi;
    }

    public Observable<Entity_V1_Notice_Get> get_V1_Notice_Get() {
        return this.homeApi.get_V1_Notice_Get();
    }

    public Observable<VipEntity> checkVip() {
        return homeApi.checkVip();
    }

    public Observable<ServicesEntity> getServices() {
        return homeApi.getServices();
    }

    /**
     * Emits the same ServicesEntity type as getServices but comes from a different API method.
     */
    public Observable<ServicesEntity> getSettingServices() {
        return homeApi.getSettingServices();
    }

    public Observable<GardenRedEntity> getGardenRed() {
        return homeApi.getGardenRed();
    }

    /**
     * This and the next two garden-related calls emit raw Strings, not models.
     */
    public Observable<String> getGardenEnter() {
        return homeApi.getGardenEnter();
    }

    public Observable<String> getClaimScore() {
        return homeApi.getClaimScore();
    }

    public Observable<String> getTreeGardenRed() {
        return homeApi.getTreeGardenRed();
    }

    public Observable<HomeConfigModel> obtainConfig() {
        return homeApi.obtainConfig();
    }

    /**
     * The slug is forwarded as given, with no null or empty check.
     */
    public Observable<DuobaoEntity> getDuoBaoConfig(String slug) {
        return homeApi.getDuoBaoConfig(slug);
    }

    /**
     * The method name here ends in "Enter", but it forwards to getSettingApplitionlist on the API;
     * search for both names when tracing callers.
     */
    public Observable<ServicesEntity> getSettingApplitionlistEnter() {
        return homeApi.getSettingApplitionlist();
    }

    public Observable<String> appStartUpInit() {
        return homeApi.appStartUpInit();
    }

    public Observable<String> appTaskDailyLogin() {
        return homeApi.appTaskDailyLogin();
    }

    /**
     * Whatever content the caller supplies is sent unchanged; the result carries surp_num, is_vip
     * and a words list.
     */
    public Observable<FlirtAssistantEntity> getFlirtAssistantData(String content) {
        return homeApi.getFlirtAssistantData(content);
    }

}
