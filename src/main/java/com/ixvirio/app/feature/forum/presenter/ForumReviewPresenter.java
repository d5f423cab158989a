/*
 * Presenter contract for a topic review screen that closely follows ForumTopicPresenter. It adds
 * getInfo and postLike, leaves out getFeedSdkConfig, and takes a topic id when fetching remote
 * ads. A view is handed over with setView, then topics and replies are loaded. The reply, delete,
 * follow, like, collect, report and share actions follow from there, and an AdRepository can be
 * set beside the cache and remote ad calls.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.view.ForumTopicView;

public interface ForumReviewPresenter extends Presenter {

    void setView(ForumTopicView topicView);

    void getTopic(int topicId, int userId);

    void getTopicWithUserComment(int topicId, int commentId);

    void getReply(int topicId, boolean isRefresh, boolean isHot);

    void getInfo();

    int getReplyOrder();

    int getUserId();

    /**
     * 有图默认预览
     *
     */
    void previewImage(int position);

    void postReplyTopicOrUser(int topicId, String replayContent, int replyId, int type);

    void deleteTopic(int topicId);

    void deleteReply(ForumReplyModel model);

    void followUser(int userId, boolean isFollowed);

    void checkIsFollow(int userId);

    boolean canDeleteMyTopic();

    /**
     * Takes a type code and a topic id; ForumTopicPresenter has no matching method.
     */
    void postLike(int type, int topicId);

    /**
     * Takes no topic id, so the topic must come from state the implementation already holds.
     */
    void collectTopic();

    void report(int type, String reason);

    void checkShare();

    void shareStatics(int topicId);

    /**
     * 设置广告源
     */
    void setAdRepository(AdRepository adModel);

    /**
     * 初始化广告位置
     */
    TopicReplyAdModel getAdFromRemote(int topicId);
    /**
     * 数据缓存
     */
    TopicReplyAdModel getAdFromCache();

    /**
     * Returns nothing and takes no arguments, so any follow-up after a cached ad is used depends
     * wholly on implementation state.
     */
    void onCacheAdAttached();

    boolean getAutoLoadingImage();
}
