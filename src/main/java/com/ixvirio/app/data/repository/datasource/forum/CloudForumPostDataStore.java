/*
 * Network-backed ForumPostDataStore that forwards addCheck and addTopic to ForumPostApi and
 * returns the API's Observables unchanged.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
import com.ixvirio.app.data.net.forum.ForumPostApi;

import rx.Observable;

public class CloudForumPostDataStore implements ForumPostDataStore {

    private ForumPostApi mForumPostApi;

    public CloudForumPostDataStore(ForumPostApi mForumPostApi) {
        this.mForumPostApi = mForumPostApi;
    }

    @Override
    public Observable<Boolean> addCheck() {
        return mForumPostApi.addCheck();
    }

    @Override
    public Observable<ForumDataTopicEntity> addTopic(String title, String text, String imageId, int type, int groupId) {
        // No argument is checked here, so an empty or null title or text reaches the API as given.
        return mForumPostApi.addTopic(title, text, imageId, type, groupId);
    }
}
