/*
 * Serves the main screen's popups, entrance data, friend lists, match settings, bell feature and
 * recommendations. Each is fetched by forwarding to a final XloveMainApi reference and returning
 * its Observable unchanged. checkNewPopup, updateMatchSetting and controlBellOpen return
 * Observable<String>, while the other calls return entity types. No state is kept besides the API,
 * and no call order is enforced.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.entity.BellRulesEntity;
import com.ixvirio.app.xlove.repository.entity.BellSettingsEntity;
import com.ixvirio.app.xlove.repository.entity.BellUserEntity;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MainPopEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.repository.entity.RecommendEntity;

import rx.Observable;

public class XloveMainDataSource extends BaseRemoteDatasource {

    private final XloveMainApi api;

    /**
     * The same api instance is handed to the base class and kept in the typed field used below.
     */
    public XloveMainDataSource(XloveMainApi api) {
        super(api);
        this.api = api;
    }

    public Observable<String> checkNewPopup() {
        return api.checkNewPopup();
    }

    public Observable<MainPopEntity> getPopupList() {
        return api.getPopupList();
    }

    public Observable<MainEntranceEntity> getIndexEntrance() {
        return api.getIndexEntrance();
    }

    /**
     * page is forwarded as given. The same HiFriendEntity type also comes back from
     * getFriendPlayingList.
     */
    public Observable<HiFriendEntity> getHiFriendList(int page) {
        return api.getHiFriendList(page);
    }

    public Observable<MatchSettingEntity> getMatchSetting() {
        return api.getMatchSetting();
    }

    /**
     * The caller's MatchSettingEntity object is passed straight to the API, with no copy made
     * here.
     */
    public Observable<String> updateMatchSetting(MatchSettingEntity entity) {
        return api.updateMatchSetting(entity);
    }

    /**
     * Takes a long lastId where getHiFriendList takes an int page.
     */
    public Observable<HiFriendEntity> getFriendPlayingList(long lastId) {
        return api.getFriendPlayingList(lastId);
    }

    /**
     * switchType is an int while isOpen is a boolean, and both are passed through without
     * conversion.
     */
    public Observable<String> controlBellOpen(int switchType, boolean isOpen) {
        return api.controlBellOpen(switchType,isOpen);
    }

    public Observable<BellRulesEntity> getBellRules() {
        return api.getBellRules();
    }

    public Observable<BellSettingsEntity> getBellStatusInfo() {
        return api.getBellStatusInfo();
    }

    /**
     * pid is forwarded as a long without checks.
     */
    public Observable<BellUserEntity> getBellMatchUser(long pid) {
        return api.getBellMatchUser(pid);
    }

    /**
     * type is forwarded without bounds checks.
     */
    public Observable<RecommendEntity> getRecommendInfo(int type) {
        return api.getRecommendInfo(type);
    }
}
