/*
 * Gathers four API clients behind one object and exposes each endpoint as a method that returns
 * that client's Observable unchanged. The forum client is injected through the constructor and
 * also handed to the base class. The ad, university and ShowLove clients are created here, so each
 * RemoteDatasource has its own instances. The methods are grouped by client: forum packets and
 * event info, then ads, then university lessons and playback reporting, then ShowLove. Nothing
 * here subscribes; callers such as UniversityRepository do that.
 */
package com.ixvirio.app.feature.forum.repository.datasoure;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;
import com.ixvirio.app.data.entity.showlove.DoBlessRspEntity;
import com.ixvirio.app.data.entity.showlove.GetLoverListRspEntity;
import com.ixvirio.app.data.entity.showlove.ShowLoveTips;
import com.ixvirio.app.data.entity.showlove.UserProfileEntity;
import com.ixvirio.app.data.entity.university.PlayEntity;
import com.ixvirio.app.data.entity.university.UniversityDynamicEntity;
import com.ixvirio.app.data.entity.university.UniversityEvaluateEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonBannerEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.entity.university.UserInfoEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.net.forum.PacketCountEntity;
import com.ixvirio.app.data.net.forum.PacketEntity;
import com.ixvirio.app.data.net.forum.ShowLoveApi;
import com.ixvirio.app.data.net.forum.UniversityApi;

import java.util.List;

import rx.Observable;

public class RemoteDatasource extends BaseRemoteDatasource {

    private final ForumApi forumApi;
    private final AdApi adApi;
    private final ShowLoveApi showLoveApi;
    private final UniversityApi mUniversityApi;

    /**
     * Only the forum client comes from outside; the other three are built with their no-argument
     * constructors on every construction. GlobalPlayUtils and MusicService each create their own
     * RemoteDatasource this way.
     */
    public RemoteDatasource(ForumApi forumApi) {
        super(forumApi);
        this.forumApi = forumApi;
        this.adApi = new AdApi();
        mUniversityApi = new UniversityApi();
        showLoveApi = new ShowLoveApi();
    }

    public Observable<PacketCountEntity> getPacketCount() {
        return forumApi.getPacketCount();
    }

    public Observable<PacketEntity> openPacket() {
        return forumApi.openPacket();
    }

    public Observable<V1_Event_HomeInfo_Entity> get_V1_Event_HomeInfo() {
        return forumApi.get_V1_Event_HomeInfo();
    }

    /**
     * Returns a raw Observable, so callers get no element type from this signature.
     */
    public Observable post_V1_Event_NotiSet(int id) {
        return forumApi.post_V1_Event_NotiSet(id);
    }

    /**
     * The tag is forwarded untouched to the ad client; the same holds for the other tag-taking ad
     * requests below.
     */
    public Observable<List<AdEntity>> requestForumRecommend(int tag) {
        return adApi.requestForumRecommend(tag);
    }

    public Observable<List<AdEntity>> requestForumBanner() {
        return adApi.requestForumBanner();
    }

    public Observable<List<AdEntity>> requestForumFollow(int tag) {
        return adApi.requestForumFollow(tag);
    }

    public Observable<List<AdEntity>> requestForumNew(int tag) {
        return adApi.requestForumNew(tag);
    }

    public Observable<List<AdEntity>> requestForumReplay(int tag) {
        return adApi.requestForumReplay(tag);
    }

    public Observable<List<AdEntity>> requestTrack() {
        return adApi.requestTrack();
    }

    public Observable<List<AdEntity>> requestMusicPlayAd() {
        return adApi.requestMusicPlayAd();
    }

    public Observable<List<AdEntity>> requestMusicPauseAd() {
        return adApi.requestMusicPauseAd();
    }

    /**
     * Forwards to the ad client's method spelled getFeedSdkCofing.
     */
    public Observable<FeedSdkAdEntity> getFeedSdkConfig(String tag) {
        return adApi.getFeedSdkCofing(tag);
    }

    public Observable<Boolean> deleteAd(AdEntity adEntity) {
        return adApi.deleteAd(adEntity);
    }

    /**
     * All five values are passed through in order, with no check here on id, adId, mid, site or
     * platform.
     */
    public Observable<String> deleteSdkAd(String id, String adId, String mid, int site, int platform) {
        return adApi.deleteSdkAd(id, adId, mid, site, platform);
    }

    public Observable<String> getHomeMineAdShow() {
        return adApi.getHomeMineAdShow();
    }

    public Observable<UserInfoEntity> getUserInfo() { return mUniversityApi.getUserInfo(); }

    /**
     * Unpaged lesson list, kept but deprecated; the overload below takes page and pageSize.
     */
    @Deprecated
    public Observable<UniversityLessonEntity> getLessons() { return mUniversityApi.getLesson(); }

    public Observable<UniversityLessonEntity> getLessons(int page, int pageSize) {
        return mUniversityApi.getLesson(page, pageSize);
    }

    public Observable<String> getRed() { return mUniversityApi.getRed(); }

    public Observable<UniversityLessonBannerEntity> getBanner() { return mUniversityApi.getBanner(); }

    /**
     * Keeps the getEvalaute spelling of the university client method it calls;
     * UniversityRepository.getEvaluate is its caller.
     */
    public Observable<UniversityEvaluateEntity> getEvalaute(int page, int pageSize) { return mUniversityApi.getEvalaute(page, pageSize); }

    public Observable<UniversityDynamicEntity> getDynamic(int page, int pageSize) { return mUniversityApi.getDynamic(page, pageSize); }

    public Observable<String> getIntroduction() {
        return mUniversityApi.getIntroduction();
    }

    /**
     * The parameter named subId here is the value UniversityRepository passes as musicId.
     */
    public Observable<String> getMusicUrl(String subId) {
        return mUniversityApi.getMusicUrl(subId);
    }

    /**
     * Maps the general postAd name onto the university client's postAdSuccess and passes isSuccess
     * unchanged.
     */
    public Observable<String> postAd(String adId, boolean isSuccess) {
        return mUniversityApi.postAdSuccess(adId, isSuccess);
    }

    public Observable<String> postHomeAd() {
        return mUniversityApi.postHomeMineAdSuccess();
    }

    public Observable<String> postMusicStatus(List<PlayEntity> data) {
        return mUniversityApi.postMusicStatus(data);
    }

    /**
     * courseId receives the value that UniversityRepository.postLike calls id.
     */
    public Observable<String> postLike(int courseId, int actionId) {
        return mUniversityApi.postLike(courseId, actionId);
    }

    public Observable<String> postExit() {
        return mUniversityApi.postExit();
    }

    /************************** ShowLove *****************************/
    public Observable<UserProfileEntity> getUserProfile() {
        return showLoveApi.getUserProfile();
    }

    public Observable<String> getTip() {
        return showLoveApi.getTip();
    }

    public Observable<ShowLoveTips> getTopTip() {
        return showLoveApi.getTopTip();
    }

    public Observable<DoBlessRspEntity> doBless(int type) {
        return showLoveApi.doBless(type);
    }

    public Observable<GetLoverListRspEntity> getLoverList(int page) {
        return showLoveApi.getLoverList(page);
    }

    /**
     * Returns void, so the upload call is made and no Observable comes back to the caller.
     */
    public void uploadPhoto(List<CompressPhoto> photos) { showLoveApi.uploadPhoto(photos); }
}
