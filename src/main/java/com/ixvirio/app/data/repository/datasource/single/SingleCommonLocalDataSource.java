/*
 * Serves the single-user game gray-control settings from the per-user cache store, kept as Gson
 * JSON under one fixed key. cacheGameGrayControlData writes the JSON that getGameGrayControlData
 * later reads back, so a read finds data only after a write to the current user cache. The
 * notification check here always reports false.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.google.gson.Gson;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.single.GameGrayControlEntity;
import com.ixvirio.app.utils.cachestore.CacheManager;

import javax.inject.Inject;

import rx.Observable;

public class SingleCommonLocalDataSource implements SingleCommonDataSource {

    private final Gson mGson;

    /**
     * 永久有效
     */
    public static final String KEY_GAME_GRAY_DATA = "key_game_gray_data";

    @Inject
    public SingleCommonLocalDataSource(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public Observable<Boolean> hasNewNotification() {
        return Observable.just(false);
    }

    @Override
    public Observable<GameGrayControlEntity> getGameGrayControlData() {
        // fromCallable defers the cache read and JSON parsing until subscription, so each
        // subscriber sees the cache contents at that moment.
        return Observable.fromCallable(() -> {
            String json = CacheManager.getUserCacheStore().getString(KEY_GAME_GRAY_DATA);
            if (!StringUtils.isEmpty(json)) {
                LogUtil.d("Cache hint from disk : GameGrayControl data = {}", json);
                return mGson.fromJson(json, GameGrayControlEntity.class);
            }
            // A missing or empty entry yields null instead of a parsed entity.
            return null;
        });
    }


    /**
     * Serializes with the same Gson that the reader uses and overwrites any previous entry under
     * KEY_GAME_GRAY_DATA.
     */
    public void cacheGameGrayControlData(GameGrayControlEntity data) {
        String json = mGson.toJson(data);
        CacheManager.getUserCacheStore().save(KEY_GAME_GRAY_DATA, json);
        LogUtil.d("Cache Remote GameGrayData Successfully json = {}", json);
    }
}
