/*
 * Declares the follow operations a forum data source must offer, each returning an Rx Observable
 * of a Boolean result.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import rx.Observable;

public interface ForumFollowDataStore {

    Observable<Boolean> followUser(int userId, int followUserId);

    Observable<Boolean> isFollowUser(int userId);

    Observable<Boolean> hasNewFollow(long timestamp);
}
