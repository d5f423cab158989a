/*
 * Declares forum user access; register and update take the same nickname and gender and emit
 * ForumUserInfo, while syncUserInfo returns one directly.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.forum.ForumUserInfo;

import rx.Observable;

public interface ForumUserRepository {
    Observable getUserInfo();
    Observable<ForumUserInfo> register(String nickName, int gender);
    Observable<ForumUserInfo> updateUserInfo(String nickName, int gender);
    ForumUserInfo syncUserInfo();
    void evictAll();
}
