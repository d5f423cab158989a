/*
 * Caches the forum user's info as a ForumUserInfoEntity in memory and persists it as JSON through
 * UserConfigRepository. Reads try the memory copy, then a plain JSON key, then an encrypted key,
 * and keep whatever they parse. Writes clear the plain key and store encrypted JSON under the
 * second key, so once update() runs, later loads come from the encrypted copy. get() and syncGet()
 * share read(), and both get an empty entity when nothing is stored.
 */
package com.ixvirio.app.data.cache.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.utils.crypto.CryptoUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Implementation of the {@link ForumUserInfoCache} interface.
 */
@Singleton
public class ForumUserInfoCacheImpl implements ForumUserInfoCache {
    /**
     * Plain JSON is read from KEY_FORUM_USER_INFO; KEY_FORUM_USER_INFO_V2 holds the string
     * produced by CryptoUtils.encryptToLocal.
     */
    private static final String KEY_FORUM_USER_INFO = "forum_user_info";
    private static final String KEY_FORUM_USER_INFO_V2 = "forum_user_info_v2";
    private final UserConfigRepository mUserConfigRepository;
    private final Gson mGson;
    private Context mContext = null;
    /**
     * Memory copy shared by read(), update() and evictAll(); null means the next read goes to the
     * repository.
     */
    private ForumUserInfoEntity mEntity;

    /**
     * Constructs a {@link ForumUserInfoCache}.
     *
     * @param context        An {@link Context}
     * @param gson           A {@link Gson},
     * @param userRepository {@link UserConfigRepository} Repository
     */
    @Inject
    public ForumUserInfoCacheImpl(Context context, UserConfigRepository userRepository, Gson gson) {
        mContext = context.getApplicationContext();
        mUserConfigRepository = userRepository;
        mGson = gson;
    }

    @Override
    public Observable<ForumUserInfoEntity> get() {
        // The read runs when a subscriber subscribes, not when get() is called, so it sees changes
        // made in between.
        return Observable.create(subscriber -> {
            final ForumUserInfoEntity entity = read();
            if (entity != null) {
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable("file no found"));
            }
        });
    }

    @Override
    public ForumUserInfoEntity syncGet() {
        return read();
    }

    @Override
    public void update(ForumUserInfoEntity entity) {
        mEntity = entity;
        // entity is dereferenced here, so it must not be null.
        LogUtil.d("mEntity {}", entity.getTogetherTs());
        save(entity);
    }


    @Override
    public void evictAll() {
        LogUtil.d("evictAll read ");
        // Both keys are removed along with the memory copy, so the next read returns a new empty
        // entity.
        mUserConfigRepository.remove(KEY_FORUM_USER_INFO);
        mUserConfigRepository.remove(KEY_FORUM_USER_INFO_V2);
        mEntity = null;
    }

    private void save(ForumUserInfoEntity entity) {
        mEntity = entity;
        String json = mGson.toJson(entity);
        LogUtil.d(true, "save  ForumUserInfoEntity :{}", json);
        // Removing the plain key keeps read() from preferring an older plain copy over the newly
        // encrypted one.
        mUserConfigRepository.remove(KEY_FORUM_USER_INFO);

        mUserConfigRepository.asynSetString(KEY_FORUM_USER_INFO_V2, CryptoUtils.encryptToLocal(json));
    }

    private ForumUserInfoEntity read() {
        ForumUserInfoEntity entity = mEntity;
        if (entity == null) {
            String json = mUserConfigRepository.getString(KEY_FORUM_USER_INFO, "");
            if (StringUtils.isEmpty(json)) {
                String localEncryptStr = mUserConfigRepository.getString(KEY_FORUM_USER_INFO_V2, "");
                // Reached only when the plain key is missing or empty; the stored string is passed
                // to CryptoUtils.decryptFromJson.
                json = CryptoUtils.decryptFromJson(localEncryptStr);
                LogUtil.d("read json = {}", json);
            }

            if (!StringUtils.isEmpty(json)) {
                // The parsed entity is kept in memory so later reads skip the repository.
                entity = mGson.fromJson(json, ForumUserInfoEntity.class);
                mEntity = entity;
            } else {
                entity = null;
            }
        }
        // read() never returns null: with nothing cached or stored it hands back a new entity that
        // is not kept, so each such call gets a different object.
        if (null == entity) {
            entity = new ForumUserInfoEntity();
        } else {
            LogUtil.d("read cache entity.getTogetherTs: {}", entity.getTogetherTs());
        }
        return entity;
    }
}
