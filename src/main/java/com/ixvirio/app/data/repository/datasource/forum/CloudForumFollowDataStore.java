/*
 * Adapts ForumFollowApi responses to plain Booleans. Each API result is turned into an Observable
 * with toObservable, then flatMapped so that an unsuccessful response becomes false rather than an
 * error. On success, followUser gives true, while the two query methods give a flag read from the
 * response data.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.net.forum.ForumFollowApi;

import rx.Observable;

public class CloudForumFollowDataStore implements ForumFollowDataStore {

    private final ForumFollowApi forumFollowApi;

    public CloudForumFollowDataStore(ForumFollowApi forumFollowApi) {
        this.forumFollowApi = forumFollowApi;
    }

    @Override
    public Observable<Boolean> followUser(int followType, int uid) {
        // toObservable adapts the API's return type so flatMap can apply mapBoolean to the single
        // response.
        return forumFollowApi.follow(followType, uid)
                             .toObservable()
                             .flatMap(this::mapBoolean);
    }

    @Override
    public Observable<Boolean> isFollowUser(int uid) {
        return forumFollowApi.isFollow(uid)
                             .toObservable()
                             .flatMap(entity -> {
                                 // getData is read only after isSuccess; a failed response yields
                                 // false without touching the data.
                                 if (entity.isSuccess()) {
                                     return Observable.just(entity.getData()
                                                                  .isIsFollowed());
                                 }
                                 return Observable.just(false);
                             });
    }

    @Override
    public Observable<Boolean> hasNewFollow(long timestamp) {
        return forumFollowApi.hasNewFollow(timestamp)
                             .toObservable()
                             .flatMap(entity -> {
                                 // Same pattern as isFollowUser: a response with isSuccess false
                                 // emits false, whatever its data holds.
                                 if (entity.isSuccess()) {
                                     return Observable.just(entity.getData()
                                                                  .isHasNew());
                                 }
                                 return Observable.just(false);
                             });
    }

    /**
     * Reduces a BaseEntity to true or false by its success flag alone; any payload is ignored.
     */
    private Observable<Boolean> mapBoolean(BaseEntity entity) {
        if (entity.isSuccess()) {
            return Observable.just(true);
        }
        return Observable.just(false);
    }
}
