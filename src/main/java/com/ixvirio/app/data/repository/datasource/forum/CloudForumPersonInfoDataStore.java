/*
 * Network-backed ForumPersonDataStore that reads a user's profile and two topic lists from
 * ForumPersonApi, turning each API result into an Observable with toObservable. No mapping is
 * done, so callers receive the API's entities directly.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumPersonInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;
import com.ixvirio.app.data.net.forum.ForumPersonApi;

import rx.Observable;

public class CloudForumPersonInfoDataStore implements ForumPersonDataStore {

    private ForumPersonApi personApi;

    public CloudForumPersonInfoDataStore(ForumPersonApi personApi) {
        this.personApi = personApi;
    }


    @Override
    public Observable<ForumPersonInfoEntity> getPersonInfo(int uid) {
        return personApi.getPersonInfoEntity(uid)
                .toObservable();
    }

    @Override
    public Observable<ForumTopicListEntity> getPersonTopicList(int uid, int offset, int timeStamp) {
        // uid, offset and timeStamp go to the API unchanged; paging is handled there.
        return personApi.getPersonTopicListEntity(uid, offset, timeStamp)
                .toObservable();
    }

    @Override
    public Observable<ForumTopicListEntity> getPersonJoinTopicList(int uid, int offset, int timeStamp) {
        // Takes the same arguments and returns the same type as getPersonTopicList, but calls a
        // different API method.
        return personApi.getPersonJoinTopicListEntity(uid, offset, timeStamp)
                .toObservable();
    }
}
