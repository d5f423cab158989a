/*
 * Calls the forum review endpoints through the httpExecutor inherited from BaseApi. It returns
 * Observables that fetch a topic for review, fetch the reviewer's profile, and post a review
 * result. Every request carries the current account's uid from AccountManager. URLs are formed by
 * appending a path constant to the executor's server address.
 */
package com.ixvirio.app.data.net.forum;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.data.entity.forum.ForumReviewEntity;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class ForumReviewApi extends BaseApi {
    //推荐
    public static final int RECOMMEND = 2;
    public static final int NO_RECOMMEND = 1;

    public static final String API_FORUM_REVIEW_GET = "/xforum/v2/check/get_topic";
    public static final String API_FORUM_REVIEW_REPORT = "/xforum/v2/check/do_check";
    public static final String API_FORUM_REVIEW_INFO = "/xforum/v2/check/get_profile";

    @Inject
    public ForumReviewApi() {

    }

    /**
     * The address and path are joined with nothing in between. Each path constant starts with "/",
     * giving for example the server address followed by "/xforum/v2/check/do_check".
     */
    @Override
    protected String createUrl(String api) {
        return httpExecutor.getServerAddress() + api;
    }

    public Observable<ForumReviewEntity> getTopicReview(int topicId) {
        Map params = new HashMap();
        params.put("uid", AccountManager.getAccount().getUid());
        return httpExecutor.postWithObservable(createUrl(API_FORUM_REVIEW_GET), params, ForumReviewEntity.class, false, true);
    }

    public Observable<ForumReviewRankEntity> getReviewInfo() {
        Map params = new HashMap();
        params.put("uid", AccountManager.getAccount().getUid());
        // This is the only GET here; the topic and result calls use POST.
        return httpExecutor.getWithObservable(createUrl(API_FORUM_REVIEW_INFO), params, ForumReviewRankEntity.class, false, false);
    }

    /**
     * topic_id and result go into the raw Map as Integer values rather than strings, and the
     * response is returned as a String.
     */
    public Observable<String> postRecommend(int topic_id, int result) {
        Map params = new HashMap();
        params.put("uid", AccountManager.getAccount().getUid());
        params.put("topic_id", topic_id);
        params.put("result", result);
        return httpExecutor.postWithObservable(createUrl(API_FORUM_REVIEW_REPORT), params, String.class, false, true);
    }

}
