/*
 * Fetches, registers and updates the forum user profile over the network. Every profile the API
 * emits is written into the local cache before it is passed downstream. Each Observable method
 * wraps one API call in Observable.create and relays onNext, onError and onCompleted to the
 * caller's subscriber, so every subscription starts a new request.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;
import com.ixvirio.app.data.net.forum.ForumUserInfoApi;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class CloudForumUserInfoDataStore implements ForumUserInfoDataStore {

    private final ForumUserInfoApi mApi;
    /**
     * 存储本地缓存的接口
     */
    final ForumUserInfoCache mCache;

    /**
     * 远程获取个人对象。
     *
     * @param api
     */
    public CloudForumUserInfoDataStore(ForumUserInfoApi api, ForumUserInfoCache cache) {
        mApi = api;
        mCache = cache;
    }

    @Override
    public ForumUserInfoEntity syncForumUserInfoEntity() {
        return null;
    }

    /**
     * 远程获取个人资料，并更新本地缓存。
     */
    @Override
    public Observable<ForumUserInfoEntity> getUserInfo() {

        // The inner API subscription is added to the outer subscriber, so when the caller
        // unsubscribes, the profile request is unsubscribed too.
        return Observable.create(subscriber -> subscriber.add(mApi.getProfile().subscribe(new Observer<ForumUserInfoEntity>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();

                // After completion, the outer subscriber is unsubscribed if it still is. This also
                // releases the inner API subscription added above.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(ForumUserInfoEntity forumUserInfoEntity) {

                // The cache is written before onNext, so code reacting to the emission already
                // finds the new profile in the cache.
                mCache.update(forumUserInfoEntity);
                subscriber.onNext(forumUserInfoEntity);
            }
        })));
    }

    @Override
    public Observable<ForumUserInfoEntity> register(String name, int gender) {
        // Uses the same relay and cache write as getUserInfo, but here the API subscription is not
        // added to the outer subscriber. update below differs only in the API call it makes.
        return Observable.create(subscriber -> mApi.register(name, gender).subscribe(new Subscriber<ForumUserInfoEntity>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(ForumUserInfoEntity forumUserInfoEntity) {
                mCache.update(forumUserInfoEntity);
                subscriber.onNext(forumUserInfoEntity);
            }
        }));
    }

    @Override
    public Observable<ForumUserInfoEntity> update(String name, int gender) {
        return Observable.create(subscriber -> mApi.update(name, gender).subscribe(new Subscriber<ForumUserInfoEntity>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(ForumUserInfoEntity forumUserInfoEntity) {
                mCache.update(forumUserInfoEntity);
                subscriber.onNext(forumUserInfoEntity);
            }
        }));
    }

    /**
     * 云更新数据不需要数据库的操作，此处预留。
     */
    @Override
    public void evictAll() {
        return;
    }
}
