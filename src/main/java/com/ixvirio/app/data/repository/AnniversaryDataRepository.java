/*
 * Provides anniversary records and background images to the domain layer, converting API entities
 * to domain models with AnniversaryMapper. The two list methods work as cache-then-network: they
 * first emit a list parsed from JSON stored in user config or app settings, then emit the server
 * result and overwrite that cache with it. Fetching the anniversary list also stores the server's
 * background update timestamp, which getBackgroundList compares with its own local fetch time to
 * decide whether to call the background API at all. Detail, add, update and delete go straight to
 * the API.
 */
package com.ixvirio.app.data.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.anniversary.AnniversaryEntity;
import com.ixvirio.app.data.entity.anniversary.BackgroundResponseEntity;
import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.mapper.anniversary.AnniversaryMapper;
import com.ixvirio.app.data.net.anniversary.AnniversaryApi;
import com.ixvirio.app.domain.model.ImageData;
import com.ixvirio.app.domain.model.anniversary.AnniversaryData;
import com.ixvirio.app.domain.model.home.anniversary.AnniversaryDetailData;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AnniversaryDataRepository implements AnniversaryRepository {
    private final AnniversaryApi anniversaryApi;
    /**
     * Holds the cached anniversary list JSON under the key anniversary_list_json, read and
     * rewritten by getAnniversaryList.
     */
    private final UserConfigRepository userConfigRepository;
    /**
     * Holds the background list cache and both background timestamps, written by
     * getAnniversaryList and getBackgroundList.
     */
    private final AppSettingsRepository appSettingsRepository;
    private final Gson mGson;

    /**
     * 初始化 - 纪念日数据访问
     *
     * @param anniversaryApi API
     * @param mGson          Gson
     */
    @Inject
    public AnniversaryDataRepository(AnniversaryApi anniversaryApi,
                                     UserConfigRepository userConfigRepository,
                                     AppSettingsRepository appSettingsRepository,
                                     Gson mGson) {
        this.anniversaryApi = anniversaryApi;
        this.userConfigRepository = userConfigRepository;
        this.appSettingsRepository = appSettingsRepository;
        this.mGson = mGson;
    }

    @Override
    public Observable<AnniversaryDetailData> getAnniversaryDetail(int anniversaryId) {
        // The API result is mapped to the domain detail model and then exposed as an Observable;
        // nothing is cached for details.
        return anniversaryApi.getAnniversaryDetailEntity(anniversaryId)
                .map(AnniversaryMapper::transform)
                .toObservable();
    }

    @Override
    public Observable<List<AnniversaryData>> getAnniversaryList() {
        // Reading and parsing the cache happen when this method is called, not when the result is
        // subscribed, so the local emission reflects the cache as it was at call time.
        String info = userConfigRepository.getString("anniversary_list_json", null);
        List<AnniversaryEntity> list = new ArrayList<>();
        // A missing or empty cached string falls back to the empty list, so the local part then
        // emits one empty list before the remote one.
        List<AnniversaryEntity> entities = !StringUtils.isEmpty(info) ?
                mGson.fromJson(info, new TypeToken<List<AnniversaryEntity>>() {
                }.getType()) : list;
        // toList gathers every mapped item into a single emission, so the local part always
        // delivers exactly one list, possibly empty.
        Observable<List<AnniversaryData>> local = Observable.from(entities).map(AnniversaryMapper::transform).toList();
        // Because of concatWith below, this request only starts after the local list has been
        // delivered; if it fails, the stream ends with an error after the cached list was already
        // emitted.
        Observable<List<AnniversaryData>> remote = anniversaryApi.getAnniversaryList().toObservable()
                .flatMap(anniversaryListResponseEntity -> {
                    List<AnniversaryEntity> anniversaries = anniversaryListResponseEntity.getData().getAnniversary();
                    // Saves the server's background update timestamp so getBackgroundList can tell
                    // whether its cached backgrounds are older than the server's.
                    appSettingsRepository.setLong(AppSettingsRepository.ANNIVERSARY_BACKGROUND_SERVER_LAST_UPDATE_TS, anniversaryListResponseEntity.getData().getBackgroundUpdateTs());
                    // Writes the fresh list back as JSON under the same key read above, so the
                    // next call's local emission shows this result.
                    userConfigRepository.setString("anniversary_list_json", AppTools.getGson().toJson(anniversaries));
                    return Observable.from(anniversaries).map(AnniversaryMapper::transform).toList();
                });
        // Subscribers get two lists in order, cached then server. Example: with 3 cached records
        // and 4 on the server, onNext fires first with 3 items, then with 4.
        return local.concatWith(remote);
    }

    @Override
    public Observable<Boolean> deleteAnniversary(long anniversaryId) {
        // Emits the response's success flag as true or false.
        return anniversaryApi.deleteAnniversary(anniversaryId).map(BaseEntity::isSuccess).toObservable();
    }

    @Override
    public Observable<AnniversaryData> addAnniversary(AnniversaryData data) {
        // The caller's own AnniversaryData instance is returned after setting only its id from the
        // response; other fields are not refreshed from the server.
        return anniversaryApi.addAnniversary(data.getContent(),
                data.getRepeatType(),
                data.getCalendarType(),
                data.getRemindTs(),
                data.getBackgroundUrl()).toObservable()
                .map(aRsp -> {
                    data.setId(aRsp.getData().getId());
                    return data;
                });
    }

    @Override
    public Observable<Boolean> updateAnniversary(AnniversaryData data) {
        // Sends the whole record keyed by its id; only the success flag comes back, so the
        // caller's object is left unchanged.
        return anniversaryApi.updateAnniversary(data.getId(),
                data.getContent(),
                data.getRepeatType(),
                data.getCalendarType(),
                data.getRemindTs(),
                data.getBackgroundUrl()).map(BaseEntity::isSuccess)
                .toObservable();
    }

    @Override
    public Observable<List<ImageData>> getBackgroundList() {
        // The background cache lives in app settings, unlike the anniversary list, which lives in
        // user config.
        String info = appSettingsRepository.getString(AppSettingsRepository.ANNIVERSARY_BACKGROUND_LIST_JSON, null);
        List<BackgroundResponseEntity.DataEntity.BackgroundImageEntity> entities = new ArrayList<>();
        if (!StringUtils.isEmpty(info)) {
            entities = AppTools.getGson().fromJson(info, new TypeToken<List<BackgroundResponseEntity.DataEntity.BackgroundImageEntity>>() {
            }.getType());
        }
        // Effectively final reference so the deferred lambda can test whether any cached
        // backgrounds existed.
        final List<BackgroundResponseEntity.DataEntity.BackgroundImageEntity> cachedList = entities;
        // The cached list is emitted first; defer postpones the timestamp check and any request
        // until the cached emission has completed for a subscriber.
        return Observable.from(entities).map(AnniversaryMapper::transform).toList()
                .concatWith(Observable.defer(() -> {
                    // Both timestamps default to 0 when never stored; the server one is only
                    // written by getAnniversaryList.
                    long lastServerUpdate = appSettingsRepository.getLong(AppSettingsRepository.ANNIVERSARY_BACKGROUND_SERVER_LAST_UPDATE_TS, 0);
                    long lastLocalUpdate = appSettingsRepository.getLong(AppSettingsRepository.ANNIVERSARY_BACKGROUND_LOCAL_LAST_UPDATE_TS, 0);
                    // Skips the network when a cache exists and the server has not changed since
                    // the last local fetch. Example: server 1700 and local 1800 gives an empty
                    // result; server 1900 and local 1800 fetches. An empty cache always fetches.
                    if (!cachedList.isEmpty() && lastServerUpdate <= lastLocalUpdate) {
                        return Observable.empty();
                    }

                    return anniversaryApi.getAnniversaryBackgroundList().toObservable()
                            .flatMap(backgroundResponseEntity -> {
                                List<BackgroundResponseEntity.DataEntity.BackgroundImageEntity> list = backgroundResponseEntity.getData().getBackgroundImageList();
                                // Records this fetch time in seconds (milliseconds divided by
                                // 1000) for the comparison above.
                                appSettingsRepository.setLong(AppSettingsRepository.ANNIVERSARY_BACKGROUND_LOCAL_LAST_UPDATE_TS, System.currentTimeMillis() / 1000);
                                // Replaces the cached background JSON so later calls can serve it
                                // without the network.
                                appSettingsRepository.setString(AppSettingsRepository.ANNIVERSARY_BACKGROUND_LIST_JSON, AppTools.getGson().toJson(list));
                                return Observable.from(list).map(AnniversaryMapper::transform).toList();
                            });
                }));
    }
}
