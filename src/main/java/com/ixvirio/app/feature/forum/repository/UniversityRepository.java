/*
 * Wraps the remote data source's university endpoints so that callers pass an RxJava Subscriber
 * instead of handling Observables. Every method subscribes the given subscriber to the matching
 * Observable and hands the resulting Subscription to the inherited addSubscription. No call
 * depends on another, and the data source is the only state kept. Page, pageSize and the other
 * arguments pass through unchanged.
 */
package com.ixvirio.app.feature.forum.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.data.entity.university.PlayEntity;
import com.ixvirio.app.data.entity.university.UniversityDynamicEntity;
import com.ixvirio.app.data.entity.university.UniversityEvaluateEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonBannerEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.entity.university.UserInfoEntity;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import java.util.List;

import rx.Subscriber;

public class UniversityRepository extends BaseRepository {

    /**
     * Typed as RemoteDatasource so the university methods below can be called directly; the same
     * instance is also given to the superclass constructor.
     */
    private final RemoteDatasource remoteDatasource;

    public UniversityRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    public void getUserInfo(Subscriber<UserInfoEntity> subscriber) {
        addSubscription(remoteDatasource.getUserInfo().subscribe(subscriber));
    }

    public void getLessons(Subscriber<UniversityLessonEntity> subscriber) {
        addSubscription(remoteDatasource.getLessons().subscribe(subscriber));
    }

    public void getLessons(Subscriber<UniversityLessonEntity> subscriber,
                           int page, int pageSize) {
        addSubscription(remoteDatasource.getLessons(page, pageSize).subscribe(subscriber));
    }

    public void getRed(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.getRed().subscribe(subscriber));
    }

    public void getBanner(Subscriber<UniversityLessonBannerEntity> subscriber) {
        addSubscription(remoteDatasource.getBanner().subscribe(subscriber));
    }

    public void getEvaluate(Subscriber<UniversityEvaluateEntity> subscriber, int page, int pageSize) {
        // Calls the data source's method spelled getEvalaute.
        addSubscription(remoteDatasource.getEvalaute(page, pageSize).subscribe(subscriber));
    }

    public void getDynamic(Subscriber<UniversityDynamicEntity> subscriber, int page, int pageSize) {
        addSubscription(remoteDatasource.getDynamic(page, pageSize).subscribe(subscriber));
    }

    public void getIntroduction(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.getIntroduction().subscribe(subscriber));
    }

    public void getMusicUrl(Subscriber<String> subscriber, String musicId) {
        addSubscription(remoteDatasource.getMusicUrl(musicId).subscribe(subscriber));
    }

    /**
     * isSuccess is forwarded as it is, true or false, and ends up in the university API's
     * postAdSuccess.
     */
    public void postAd(Subscriber<String> subscriber, String adId, boolean isSuccess) {
        addSubscription(remoteDatasource.postAd(adId, isSuccess).subscribe(subscriber));
    }
    public void postHomeAd(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.postHomeAd().subscribe(subscriber));
    }

    /**
     * The list is passed on without copying or checking; MusicService builds a one-element list
     * for each call.
     */
    public void postMusicStatus(Subscriber<String> subscriber, List<PlayEntity> data) {
        addSubscription(remoteDatasource.postMusicStatus(data).subscribe(subscriber));
    }

    public void postLike(Subscriber<String> subscriber, int id, int actionId) {
        addSubscription(remoteDatasource.postLike(id, actionId).subscribe(subscriber));
    }

    /**
     * GlobalPlayUtils calls this from the floating player's close button, after music has been
     * stopped.
     */
    public void postExit(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.postExit().subscribe(subscriber));
    }
}
