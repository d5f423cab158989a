/*
 * Reads and writes the user's forum settings by delegating each call to a disk store freshly
 * obtained from ForumSettingStoreFactory.createForumProfileDisk. Reads pass the store's entity
 * through ForumSettingEntityDataMapper to produce a domain ForumProfile. All calls are synchronous
 * and catch nothing, so any store result or exception reaches the caller on its own thread.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.forum.ForumSettingEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.forum.ForumSettingStoreFactory;
import com.ixvirio.app.domain.model.forum.ForumProfile;
import com.ixvirio.app.domain.repository.ForumSettingRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumSettingDataRepository implements ForumSettingRepository {

    private final ForumSettingStoreFactory mForumSettingStoreFactory;
    private final ForumSettingEntityDataMapper mForumSettingEntityDataMapper;

    @Inject
    public ForumSettingDataRepository(ForumSettingStoreFactory forumSettingStoreFactory,
                                      ForumSettingEntityDataMapper mForumSettingEntityDataMapper) {

        this.mForumSettingStoreFactory = forumSettingStoreFactory;
        this.mForumSettingEntityDataMapper = mForumSettingEntityDataMapper;
    }

    @Override
    public ForumProfile getForumProfile() {
        // The raw profile entity is fetched first and only then converted, so the mapper decides
        // what an absent profile becomes.
        return this.mForumSettingEntityDataMapper.transform(mForumSettingStoreFactory.createForumProfileDisk().getForumProfile());
    }

    @Override
    public void updateNightTheme(boolean  nightTheme) {
        mForumSettingStoreFactory.createForumProfileDisk().updateNightTheme(nightTheme);
    }

    @Override
    public void updateWIFIFlag(boolean wifiFlag){
        mForumSettingStoreFactory.createForumProfileDisk().updateWIFIFlag(wifiFlag);
    }

    @Override
    public void updateReplyOrder(int  replyOrder) {
        // replyOrder is forwarded as given, with no range check in this method.
        mForumSettingStoreFactory.createForumProfileDisk().updateReplyOrder(replyOrder);
    }

    @Override
    public void evictAll() {
        this.mForumSettingStoreFactory.createForumProfileDisk().evictAll();
    }
}
