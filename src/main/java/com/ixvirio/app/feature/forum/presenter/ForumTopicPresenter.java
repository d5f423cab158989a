/*
 * Presenter contract for a topic screen. setView hands over the view, getTopic or
 * getTopicWithUserComment loads the topic, and getReply pages replies using refresh and hot flags.
 * Reply, delete, follow, collect, report and share actions come next. Ads come from getAdFromCache
 * or getAdFromRemote, onCacheAdAttached follows a cached ad, and setAdRepository sets the ad
 * source.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.view.ForumTopicView;

public interface ForumTopicPresenter extends Presenter {

    void setView(ForumTopicView topicView);

    void getTopic(final int topicId, final int userId);

    void getTopicWithUserComment(int topicId, int commentId);

    void getReply(int topicId, boolean isRefresh, boolean isHot);

    int getReplyOrder();

    int getUserId();

    /**
     * 有图默认预览
     *
     */
    void previewImage(int position);

    void postReplyTopicOrUser(int topicId, String replayContent,int replyId, int type);

    void deleteTopic(int topicId);

    void deleteReply(ForumReplyModel model);

    void followUser(int userId, boolean isFollowed);

    void checkIsFollow(int userId);

    boolean canDeleteMyTopic();

    /**
     * Takes no topic id, so the topic must come from state the implementation already holds.
     */
    void collectTopic();

    void report(int type, String reason);

    void checkShare();

    void shareStatics(int topicId);


    /**
     * Only this topic contract declares getFeedSdkConfig here; the hot list's version takes a
     * timestamp, a count and a uniform flag instead.
     */
    void getFeedSdkConfig(int sebzId,boolean isCache,boolean isHot);

    /**
     * 从本地获取广告数据
     */
    TopicReplyAdModel getAdFromCache();


    /**
     * Takes a position, whereas ForumReviewPresenter's version of this call takes a topic id.
     */
    TopicReplyAdModel getAdFromRemote(int position);

    void onCacheAdAttached();

    /**
     * 设置广告源
     */
    void setAdRepository(AdRepository adModel);

    boolean getAutoLoadingImage();
}
