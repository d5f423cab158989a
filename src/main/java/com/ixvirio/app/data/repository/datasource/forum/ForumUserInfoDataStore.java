/*
 * Declares user info operations for a forum data source. Register, update and fetch return Rx
 * Observables, a synchronous read returns the entity directly, and evictAll returns nothing.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;

import rx.Observable;

public interface ForumUserInfoDataStore {

    Observable<ForumUserInfoEntity> register(String nickName, int sex);

    Observable<ForumUserInfoEntity> update(String nickName, int sex);

    Observable<ForumUserInfoEntity> getUserInfo();

    ForumUserInfoEntity syncForumUserInfoEntity();


    void evictAll();
}
