/*
 * Fetches and stores forum user information, turning data-layer entities into domain ForumUserInfo
 * through one shared mapper. register, updateUserInfo and getUserInfo use the store from
 * ForumUserInfoFactory.create and return Observables. syncUserInfo and evictAll use createDisk and
 * run synchronously. A new store is requested from the factory on every call.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.forum.ForumUserInfoEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.forum.ForumUserInfoFactory;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ForumUserDataRepository implements ForumUserRepository {

    private final ForumUserInfoFactory mForumUserInfoFactory;
    private final ForumUserInfoEntityDataMapper mForumUserInfoEntityDataMapper;

    @Inject
    public ForumUserDataRepository(
            ForumUserInfoFactory forumUserInfoFactory,
            ForumUserInfoEntityDataMapper forumUserInfoEntityDataMapper) {
        this.mForumUserInfoFactory = forumUserInfoFactory;
        this.mForumUserInfoEntityDataMapper = forumUserInfoEntityDataMapper;
    }


    @Override
    public Observable<ForumUserInfo> register(String token, int channelId) {
        // The store call runs right away, but map applies the mapper to each emitted entity only
        // once the Observable is subscribed and emits.
        return mForumUserInfoFactory.create().register(token, channelId).map(mForumUserInfoEntityDataMapper::transform);
    }

    @Override
    public Observable<ForumUserInfo> updateUserInfo(String token, int channelId) {
        return mForumUserInfoFactory.create().update(token, channelId).map(mForumUserInfoEntityDataMapper::transform);
    }

    @Override
    public Observable getUserInfo() {
        // The return type is a raw Observable, so callers get no compile-time element type even
        // though the mapper yields ForumUserInfo.
        return  mForumUserInfoFactory.create().getUserInfo().map(mForumUserInfoEntityDataMapper::transform);
    }

    @Override
    public ForumUserInfo syncUserInfo() {
        // Reads the disk copy directly and maps it on the caller's thread.
        return this.mForumUserInfoEntityDataMapper.transform(mForumUserInfoFactory.createDisk().syncForumUserInfoEntity());
    }

    @Override
    public void evictAll() {
        this.mForumUserInfoFactory.createDisk().evictAll();
    }
}
