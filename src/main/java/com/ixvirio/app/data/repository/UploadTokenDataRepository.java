/*
 * Returns an upload token for a named API. While the user security cache store holds a value for
 * that name it serves that value; otherwise it fetches the token remotely and caches it until the
 * server-given next update time.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.account.PhotoTokenEntity;
import com.ixvirio.app.data.net.GetUploadTokenApi;
import com.ixvirio.app.data.net.XHttpParamsProcessor;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.domain.repository.UploadTokenRepository;
import com.ixvirio.app.utils.cachestore.CacheManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import rx.Observable;

public class UploadTokenDataRepository implements UploadTokenRepository {

    /**
     * Source-only marker for the api argument; it has no members and is not kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TokenApi {
    }

    private GetUploadTokenApi mRemoteDataSource;
    private AppSettingsRepository mAppSettingsRepository;

    @Inject
    public UploadTokenDataRepository(GetUploadTokenApi dataSource, XHttpParamsProcessor newParamsProcessor, XeaHttpParamsProcessor oldParamsProcessor, AppSettingsRepository appSettingsRepository) {
        this.mRemoteDataSource = dataSource;
        this.mAppSettingsRepository = appSettingsRepository;
    }

    @Override
    public Observable<String> getUploadToken(@TokenApi String api) {
        // Any cached value that StringUtils.isEmpty reports as empty falls through to the network
        // request.
        String tokenCached = CacheManager.getUserSecurityCacheStore().getString(api);
        if (!StringUtils.isEmpty(tokenCached)) {
            LogUtil.d("Token Cached");
            return Observable.just(tokenCached);
        }
        return mRemoteDataSource.getToken(api).doOnNext(photoTokenEntity -> {
            // The lifetime is the seconds left until getNextUpdatedAt on the adjusted clock,
            // stored in milliseconds: a next update of 1000 with a current time of 940 gives 60 s
            // and a 60000 ms lifetime, while a time already past is saved with 0.
            int saveTime = (int) (photoTokenEntity.getNextUpdatedAt() - TimeTools.getAdjustCurrentSeconds());
            CacheManager.getUserSecurityCacheStore().save(api,
                    photoTokenEntity.getUploadToken(), saveTime > 0 ? saveTime * 1000 : 0);
            LogUtil.d("savaTime = {}", saveTime);
        }).map(PhotoTokenEntity::getUploadToken);
    }
}
